package datasource

/** A data source that subclasses complete with a result or a failure; it is finished once either arrives. */
abstract class AbstractDataSource : DataSource {
    private var finished = false
    private var closed = false
    private var result: Any? = null
    private var failure: Throwable? = null

    @Synchronized
    fun isFinished(): Boolean = finished

    @Synchronized
    fun getFailureCause(): Throwable? = failure

    @Synchronized
    override fun close(): Boolean {
        if (closed) return false
        closed = true
        result = null
        return true
    }

    /** False when the source was closed or finished already. */
    @Synchronized
    protected fun setResult(value: Any?): Boolean {
        if (closed || finished) return false
        result = value
        finished = true
        return true
    }

    @Synchronized
    protected fun setFailure(throwable: Throwable): Boolean {
        if (closed || finished) return false
        failure = throwable
        finished = true
        return true
    }
}
