package app.futures

import com.google.common.base.Function
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** Guava's future helpers, taking and giving untyped futures. */
object FutureUtils {
    /** A future already complete with [value]. */
    @JvmStatic
    fun immediateFuture(value: Any?): ListenableFuture<Any?> = Futures.immediateFuture(value)

    /** The value of [future], which must be done; a failed future throws ExecutionException. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getDone(future: Future<*>?): Any? = Futures.getDone(future as Future<Any?>)

    /** A future of [function] applied to [input]'s value, run on [executor]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun transform(input: ListenableFuture<*>, function: Function<Any?, Any?>, executor: Executor): ListenableFuture<Any?> =
        Futures.transform(input as ListenableFuture<Any?>, function, executor)
}
