package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * A timeout waiting in the watchdog's queue, ordered by when it fires. The queue is guarded by
 * [lock]; [condition] wakes the watchdog when an earlier timeout arrives.
 */
open class QueuedTimeout {
    /** When it fires, on System.nanoTime's clock. */
    @JvmField
    var timeoutAt: Long = 0L

    @JvmField
    var next: QueuedTimeout? = null

    /** 0 idle, 1 in the queue, 2 timed out, 3 cancelled. */
    @JvmField
    var state: Int = 0

    private var deadline: Long = 0L

    /** The absolute deadline, on System.nanoTime's clock. */
    fun deadlineNanoTime(): Long = deadline

    fun deadlineNanoTime(deadlineNanoTime: Long): QueuedTimeout {
        deadline = deadlineNanoTime
        return this
    }

    /** Called on the watchdog thread when this timeout fires. */
    open fun timedOut() {}

    companion object {
        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val condition: Condition = lock.newCondition()

        /** The queue's sentinel head; null while no watchdog runs. */
        @JvmField
        var head: QueuedTimeout? = null

        /** How long the watchdog waits on an empty queue before it exits. */
        @JvmField
        val IDLE_TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(60)

        @JvmField
        val IDLE_TIMEOUT_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
