package work

/** Called back as a retried piece of work goes: on each retry, and once when it completes. */
interface RetryCallback {
    fun onRetry()

    fun onComplete()
}

/** A flag that says whether some work has completed. */
class CompletionState {
    @Volatile
    var value = false
        private set

    fun update(completed: Boolean) {
        value = completed
    }
}

/** Whether a worker's work has completed. */
class WorkerState {
    val completionState = CompletionState()
}
