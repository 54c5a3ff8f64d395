package engage

import calls.CancellableCallFuture
import calls.HttpCallImpl
import okhttp3.Response

/** Completes a call's [target]; [kind] 10 completes it with the response, or the failure. */
class TaggedCallback(@JvmField val kind: Int, @JvmField val target: Any?) : HttpCallImpl.ResultCallback {
    override fun onResponse(call: HttpCallImpl, response: Response) {
        (target as CancellableCallFuture).complete(response)
    }

    override fun onFailure(call: HttpCallImpl, t: Throwable) {
        (target as CancellableCallFuture).completeExceptionally(t)
    }
}
