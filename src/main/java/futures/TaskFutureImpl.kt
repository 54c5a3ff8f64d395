package futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/** A [TaskFuture] its task completes with [set] or [setException]. */
class TaskFutureImpl private constructor(private val future: CompletableFuture<Any?>) : TaskFuture, Future<Any?> by future {
    constructor() : this(CompletableFuture())

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
