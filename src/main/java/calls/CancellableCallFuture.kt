package calls

import java.util.concurrent.CompletableFuture

/** A future of a call's result; cancelling the future cancels the call. */
class CancellableCallFuture(val call: HttpCallImpl) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
