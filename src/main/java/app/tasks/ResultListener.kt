package app.tasks

/** Completes a pending task once, with a result or an error; later calls are ignored. */
class ResultListener {
    @Volatile
    var result: Any? = null
        private set

    @Volatile
    var error: Any? = null
        private set

    @Volatile
    var isComplete = false
        private set

    @Synchronized
    fun trySetResult(value: Any?): Boolean {
        if (isComplete) return false
        result = value
        isComplete = true
        return true
    }

    @Synchronized
    fun trySetError(value: Any?): Boolean {
        if (isComplete) return false
        error = value
        isComplete = true
        return true
    }
}
