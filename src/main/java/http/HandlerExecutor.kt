/*
 * Lets an Android Handler act as an Executor, posting each task to the handler's thread.
 */
package http

import android.os.Handler
import java.util.concurrent.Executor

/** Runs tasks on [handler]'s thread. */
class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        // post returns false once the looper is quitting, so the task is rejected rather than lost
        // unnoticed.
        if (!handler.post(command)) throw java.util.concurrent.RejectedExecutionException("$handler is shutting down")
    }
}
