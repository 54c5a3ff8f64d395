package app.util

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Tasks that are already complete. */
object TaskResults {
    /** A task that succeeded with [value]. */
    @JvmStatic
    fun forValue(value: Any?): Task<Any?> = Tasks.forResult(value)
}
