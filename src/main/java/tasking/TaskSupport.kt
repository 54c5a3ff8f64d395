package tasking

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Chains [continuation] after a task: its outcome settles [result]. As a listener of the task the
 * continuation returned, it passes that task's outcome on to [result].
 */
class TaskSupport(@JvmField val continuation: Continuation) : OnCompleteListener<Any?> {
    /** The next step: given the finished task, its result (or the next task). */
    fun interface Continuation {
        @Throws(Exception::class)
        fun then(task: Task<*>): Any?
    }

    /** The chained task's outcome. */
    class Result {
        @Volatile
        var value: Any? = null
            private set
        @Volatile
        var error: Exception? = null
            private set
        @Volatile
        var isCanceled = false
            private set
        @Volatile
        var isComplete = false
            private set

        @Synchronized
        fun complete(result: Any?) {
            if (isComplete) return
            value = result
            isComplete = true
        }

        @Synchronized
        fun fail(e: Exception) {
            if (isComplete) return
            error = e
            isComplete = true
        }

        @Synchronized
        fun cancel() {
            if (isComplete) return
            isCanceled = true
            isComplete = true
        }
    }

    @JvmField
    val result = Result()

    fun onFailure(e: Exception) = result.fail(e)

    override fun onComplete(task: Task<Any?>) {
        when {
            task.isCanceled -> result.cancel()
            task.isSuccessful -> result.complete(task.result)
            else -> result.fail(task.exception ?: IllegalStateException("Task failed without an exception"))
        }
    }
}
