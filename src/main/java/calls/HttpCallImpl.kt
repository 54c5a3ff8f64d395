package calls

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** An OkHttp [call], its response handed to a callback. */
class HttpCallImpl(val call: Call) : HttpCall {
    /** Told how the call ended. */
    interface ResultCallback {
        fun onResponse(call: HttpCallImpl, response: Response)

        fun onFailure(call: HttpCallImpl, t: Throwable)
    }

    /** Sends the call on OkHttp's dispatcher. */
    fun enqueue(callback: ResultCallback) {
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = callback.onResponse(this@HttpCallImpl, response)

            override fun onFailure(call: Call, e: IOException) = callback.onFailure(this@HttpCallImpl, e)
        })
    }

    fun cancel() = call.cancel()
}
