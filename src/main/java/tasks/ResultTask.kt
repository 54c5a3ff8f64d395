/*
 * Completes once from outside and tells its listeners. setResult and setException both go through
 * finish, which records the outcome under the object's lock, takes and clears the listener list,
 * then calls each listener outside the lock on the completing thread. onSuccessTask builds a new
 * task that the continuation's own task settles.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor
import reports.SendReportsContinuation

/** A task completed from outside, once, with a result or an exception. */
class ResultTask : Task<Any?>() {
    private var done = false
    private var value: Any? = null
    private var error: Exception? = null
    private val listeners = ArrayList<OnCompleteListener<Any?>>()

    fun setResult(result: Any?) = finish(result, null)

    fun setException(e: Exception) = finish(null, e)

    private fun finish(result: Any?, e: Exception?) {
        val toNotify = synchronized(this) {
            // A second completion throws IllegalStateException, so only one call may ever complete
            // the task.
            check(!done) { "Task is already complete" }
            done = true
            value = result
            error = e
            ArrayList(listeners).also { listeners.clear() }
        }
        // Listeners run after the lock is released, so one may read this task without waiting on
        // another thread.
        for (l in toNotify) l.onComplete(this)
    }

    override fun isSuccessful(): Boolean = synchronized(this) { done && error == null }

    override fun getResult(): Any? = synchronized(this) {
        error?.let { throw IllegalStateException(it) }
        value
    }

    override fun getException(): Exception? = synchronized(this) { error }

    override fun addOnCompleteListener(listener: OnCompleteListener<Any?>): Task<Any?> {
        val now = synchronized(this) {
            // Queueing and reading done under one lock means a listener is either in the copy
            // finish takes or sees done, so it runs once.
            if (!done) listeners.add(listener)
            done
        }
        if (now) listener.onComplete(this)
        return this
    }

    /**
     * Once this task succeeds, runs [continuation] with its result on [executor]; the returned
     * task completes as the continuation's task does. A failure skips the continuation.
     */
    @Suppress("UNCHECKED_CAST")
    fun onSuccessTask(executor: Executor, continuation: SendReportsContinuation): Task<*> {
        val next = ResultTask()
        addOnCompleteListener { t ->
            if (!t.isSuccessful) {
                next.setException(t.exception ?: IllegalStateException("Task failed"))
                return@addOnCompleteListener
            }
            executor.execute {
                try {
                    (continuation.then(t.result) as Task<Any?>).addOnCompleteListener { r ->
                        if (r.isSuccessful) next.setResult(r.result) else next.setException(r.exception ?: IllegalStateException("Task failed"))
                    }
                } catch (e: Exception) {
                    // A continuation that throws, or whose value is not a Task, fails next.
                    next.setException(e)
                }
            }
        }
        return next
    }
}
