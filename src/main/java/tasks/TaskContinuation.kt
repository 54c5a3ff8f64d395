package tasks

import com.google.android.gms.tasks.Task

/** Starts the next task from a task's result. */
interface TaskContinuation {
    fun then(o: Any?): Task<*>
}
