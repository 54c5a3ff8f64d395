package app.inapp.dispatch

import android.util.Log
import java.io.IOException

/** The measurement service's event uploads; [handleResponse] hears how one ended. */
class EventBatcher {
    /** Logs the upload to [url]: a 2xx status with no exception is a success, anything else a failure. */
    fun handleResponse(url: String, statusCode: Int, exception: IOException?, bytes: ByteArray?, headers: Map<*, *>?) {
        if (exception == null && statusCode in 200..299) {
            Log.v("FA", "Upload to $url succeeded: $statusCode, ${bytes?.size ?: 0} bytes")
        } else {
            Log.w("FA", "Upload to $url failed: $statusCode", exception)
        }
    }
}
