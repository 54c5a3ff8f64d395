package tasks

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A result that one thread sets once and others wait for. */
class ResultHolder {
    private val done = CountDownLatch(1)

    @Volatile
    var result: Any? = null
        private set

    /** Sets the result and releases the waiters; later calls are ignored. */
    @Synchronized
    fun setResult(value: Any?) {
        if (done.count == 0L) {
            return
        }
        result = value
        done.countDown()
    }

    /** Waits up to [timeoutMillis] for the result; true when it was set. */
    fun await(timeoutMillis: Long): Boolean = done.await(timeoutMillis, TimeUnit.MILLISECONDS)
}
