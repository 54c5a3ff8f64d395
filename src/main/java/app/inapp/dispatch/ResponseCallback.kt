package app.inapp.dispatch

import java.io.IOException

/** Hears how the deferred deep link request ended: the status, the exception if it failed, and the body. */
interface ResponseCallback {
    fun onDeepLinkResponse(statusCode: Int, exception: IOException?, bytes: ByteArray?)
}
