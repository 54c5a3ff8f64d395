package tasks

/** Work that can be called off before it finishes (TaskRunnable kind 20). */
fun interface CancelableTask {
    fun cancel()
}
