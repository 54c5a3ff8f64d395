package app.tasks

import com.google.android.gms.tasks.Task

/** The next step after a task completes, whatever its outcome: given the task, the step's result. */
interface TaskContinuation {
    fun mergeTaskResults(previousResult: Task<*>): Any?
}
