package futures

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A future completed from outside, once: with a value, an exception, or another future's outcome.
 * [value] is the outcome so far: null while pending, a [Cancellation] once cancelled.
 */
class SettableFuture<V> : Future<V> {
    private class Failure(val error: Throwable)

    private val done = CountDownLatch(1)

    @JvmField
    @Volatile
    var value: Any? = null

    @Synchronized
    private fun complete(outcome: Any?): Boolean {
        if (done.count == 0L) return false
        value = outcome
        done.countDown()
        return true
    }

    fun set(result: V): Boolean = complete(result)

    fun setException(error: Throwable): Boolean = complete(Failure(error))

    /** [setException], under its obfuscated name. */
    fun j(error: Throwable): Boolean = setException(error)

    /** Completes with [other]'s outcome; waits for it on the calling thread. */
    fun setFuture(other: Future<out V>): Boolean = try {
        set(other.get())
    } catch (e: ExecutionException) {
        setException(e.cause ?: e)
    } catch (e: CancellationException) {
        complete(Cancellation(e))
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(Cancellation(null))

    override fun isCancelled(): Boolean = value is Cancellation

    override fun isDone(): Boolean = done.count == 0L

    @Throws(InterruptedException::class, java.util.concurrent.ExecutionException::class)
    override fun get(): V {
        done.await()
        return outcome()
    }

    override fun get(timeout: Long, unit: TimeUnit): V {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return outcome()
    }

    @Suppress("UNCHECKED_CAST")
    private fun outcome(): V = when (val v = value) {
        is Failure -> throw ExecutionException(v.error)
        is Cancellation -> throw CancellationException("Task was cancelled.").also { it.initCause(v.cause) }
        else -> v as V
    }
}
