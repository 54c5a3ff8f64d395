package t4

import java.util.concurrent.CompletableFuture

/** A future completed from outside: [i] with a value, [j] with a failure. */
class k : CompletableFuture<Any?>() {
    fun i(value: Any?): Boolean = complete(value)

    fun j(throwable: Throwable): Boolean = completeExceptionally(throwable)
}
