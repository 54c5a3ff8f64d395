package app.tasks

/** Told when a task is cancelled. */
interface CancelListener {
    fun onCanceled()
}
