package tasks

/** Told when a task fails. */
interface FailureCallback {
    fun onFailure(error: Exception)
}
