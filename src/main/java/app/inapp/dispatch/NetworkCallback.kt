package app.inapp.dispatch

import java.io.IOException

/** Hears how an upload to [url] ended: the status, the exception if it failed, the body and the headers. */
interface NetworkCallback {
    fun onHttpResponse(url: String, statusCode: Int, exception: IOException?, bytes: ByteArray?, headers: Map<*, *>?)
}
