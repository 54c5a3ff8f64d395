package app.async.future

/**
 * The outcome of an operation still running: completed once, with an exception or a result,
 * which goes to the callback as soon as both are there.
 */
open class ResultFuture {
    private var done = false
    private var exception: Exception? = null
    private var result: Any? = null
    private var callback: CompletionCallback? = null

    /** The future this one's outcome comes from, if it was chained to one. */
    @JvmField
    var parent: ResultFuture? = null

    /** Completes the future; false when it was already complete. */
    fun setComplete(exception: Exception?, result: Any?): Boolean {
        val toCall: CompletionCallback?
        synchronized(this) {
            if (done) {
                return false
            }
            done = true
            this.exception = exception
            this.result = result
            toCall = callback
            callback = null
        }
        toCall?.onCompleted(exception, result)
        return true
    }

    /** Sets who hears the outcome; told at once when the future is already complete. */
    fun setCallback(callback: CompletionCallback) {
        synchronized(this) {
            if (!done) {
                this.callback = callback
                return
            }
        }
        callback.onCompleted(exception, result)
    }

    fun setParent(parent: ResultFuture) {
        this.parent = parent
    }
}
