package app.tasks

/** Told when a task fails. */
interface FailureListener {
    fun onFailure(exception: Exception?)
}
