package tasks

import com.google.android.gms.tasks.Task

/** Turns a value into a task that answers whether it succeeded. */
interface TaskConverter {
    fun toTask(`object`: Any?): Task<Boolean>
}
