package app.futures

import com.google.common.util.concurrent.ListenableFuture

/** Makes a future when asked. */
interface FutureProvider {
    @Throws(Exception::class)
    fun call(): ListenableFuture<*>
}
