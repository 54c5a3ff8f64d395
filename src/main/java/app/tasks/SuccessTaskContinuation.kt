package app.tasks

import com.google.android.gms.tasks.Task

/** The next step after a task succeeds: given its result, the task to wait for. */
interface SuccessTaskContinuation {
    fun onSuccess(value: Any?): Task<*>
}
