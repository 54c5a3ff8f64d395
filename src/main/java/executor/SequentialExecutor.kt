package executor

import java.util.ArrayDeque
import java.util.logging.Logger

/**
 * Runs queued tasks one at a time, in order. [queue] is also the lock; [state] is 1 when idle and
 * 4 while a worker drains the queue; [runCount] counts the drains started.
 */
class SequentialExecutor {
    @JvmField
    val queue = ArrayDeque<Runnable>()

    @JvmField
    var state = 1

    @JvmField
    var runCount = 0L

    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(SequentialExecutor::class.java.name)
    }
}
