package tasks

import java.util.concurrent.CountDownLatch

/** Completed once an intent has been handled; [await] blocks until then. */
class IntentResultCallback {
    private val latch = CountDownLatch(1)

    @Volatile
    var result: Any? = null
        private set

    fun complete(value: Any?) {
        result = value
        latch.countDown()
    }

    fun await() = latch.await()
}
