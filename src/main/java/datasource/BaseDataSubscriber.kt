package datasource

/** Hears a data source's outcome; the source is closed after a finished result or a failure. */
abstract class BaseDataSubscriber {
    protected abstract fun onNewResultImpl(dataSource: DataSource)

    protected abstract fun onFailureImpl(dataSource: DataSource)

    fun onNewResult(dataSource: AbstractDataSource) {
        val finished = dataSource.isFinished()
        try {
            onNewResultImpl(dataSource)
        } finally {
            if (finished) dataSource.close()
        }
    }

    fun onFailure(dataSource: DataSource) {
        try {
            onFailureImpl(dataSource)
        } finally {
            dataSource.close()
        }
    }
}
