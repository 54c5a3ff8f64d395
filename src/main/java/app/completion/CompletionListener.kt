package app.completion

import com.google.android.gms.tasks.Task

/** Hears that a task completed. */
fun interface CompletionListener {
    fun onComplete(task: Task<*>?)
}
