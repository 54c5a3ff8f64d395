package tasking

import java.util.concurrent.CompletableFuture

/** Completes a task once, with [setResult] or [setException]; later calls are ignored. */
class TaskCompleter {
    val future = CompletableFuture<Any?>()

    fun setResult(result: Any?): Boolean = future.complete(result)

    fun setException(error: Exception): Boolean = future.completeExceptionally(error)
}
