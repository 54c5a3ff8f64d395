package async

/**
 * A task completed once from outside: with a result, an error, or as cancelled. Waiters block on
 * [lock]; continuations run once it completes.
 */
class TaskSource {
    @JvmField
    val lock = Any()

    @JvmField
    var completed = false

    @JvmField
    var cancelled = false

    @JvmField
    var result: Any? = null

    @JvmField
    var error: Exception? = null

    private val continuations = ArrayList<Runnable>()

    /** Runs [continuation] once the task completes; at once when it already has. */
    fun addContinuation(continuation: Runnable) {
        val runNow = synchronized(lock) {
            if (!completed) continuations.add(continuation)
            completed
        }
        if (runNow) continuation.run()
    }

    /** Runs and forgets the continuations added so far. */
    fun runContinuations() {
        val toRun = synchronized(lock) { ArrayList(continuations).also { continuations.clear() } }
        for (c in toRun) c.run()
    }

    fun trySetCancelled(): Boolean = complete { cancelled = true }

    fun trySetResult(value: Any?): Boolean = complete { result = value }

    private inline fun complete(set: () -> Unit): Boolean {
        synchronized(lock) {
            if (completed) return false
            completed = true
            set()
            (lock as java.lang.Object).notifyAll()
        }
        runContinuations()
        return true
    }
}
