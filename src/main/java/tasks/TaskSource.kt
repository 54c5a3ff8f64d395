package tasks

/** Completes a task once, with a result or an exception. */
class TaskSource {
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set
    var complete = false
        private set

    @Synchronized
    fun setResult(value: Any?) {
        check(!complete) { "Task is already complete" }
        result = value
        complete = true
    }

    @Synchronized
    fun setException(e: Exception) {
        check(!complete) { "Task is already complete" }
        exception = e
        complete = true
    }

    /** Completes the task with [value] unless it is already complete; says whether it did. */
    @Synchronized
    fun trySetResult(value: Any?): Boolean {
        if (complete) return false
        setResult(value)
        return true
    }
}
