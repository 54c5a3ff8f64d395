package tasks

/** Told a task's result when it succeeds. */
interface SuccessCallback {
    fun onSuccess(o: Any?)
}
