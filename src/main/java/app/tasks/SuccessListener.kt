package app.tasks

/** Told when a task succeeds. */
interface SuccessListener {
    fun onSuccess(result: Any?)
}
