package app.concurrent

import java.util.concurrent.CompletableFuture

/** Completes a future once, with a value or an exception; later calls return false. */
class FutureCompleter {
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(throwable: Throwable): Boolean = future.completeExceptionally(throwable)

    fun setCancelled(): Boolean = future.cancel(false)
}
