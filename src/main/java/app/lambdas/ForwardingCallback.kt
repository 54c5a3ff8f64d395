package app.lambdas

import app.async.future.CompletionCallback
import app.async.future.ResultFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred

/**
 * Passes an outcome on; [kind] says where. 9: a completed operation's outcome into the future
 * [target]. 20: a message an actor could not deliver fails the caller waiting on it (a
 * CompletableDeferred message), with the cause or a cancellation.
 */
class ForwardingCallback(private val kind: Int, private val target: Any?) : CompletionCallback, (Any?, Throwable?) -> Unit {
    constructor(kind: Int) : this(kind, null)

    override fun onCompleted(exception: Exception?, result: Any?) {
        (target as ResultFuture).setComplete(exception, result)
    }

    override fun invoke(message: Any?, cause: Throwable?) {
        if (message is CompletableDeferred<*>) {
            message.completeExceptionally(
                cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            )
        }
    }
}
