package callbacks

import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Hands a network load to the debugger's [listener]: the status and headers, the body in 8 KiB text
 * chunks, then completion, or an error. Once [finished], later events are dropped.
 */
class NetworkRequestCallback(
    private val listener: InspectorNetworkRequestListener,
    @Volatile private var finished: Boolean,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (finished || call.isCanceled()) return
        finished = true
        listener.onError(e.message ?: "")
    }

    override fun onResponse(call: Call, response: Response) {
        if (finished) return
        listener.onHeaders(response.code, response.headers.associate { it.first to it.second })
        try {
            response.body?.byteStream()?.use { input ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    listener.onData(String(buffer, 0, read))
                }
            }
            finished = true
            listener.onCompletion()
        } catch (e: IOException) {
            finished = true
            listener.onError(e.message ?: "")
        } finally {
            response.close()
        }
    }
}
