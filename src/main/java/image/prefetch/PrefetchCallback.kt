/*
 * Both callbacks remove the request from the module before settling the promise. Both close the
 * data source in a finally block, so a settled source is always released.
 */
package image.prefetch

import com.facebook.react.bridge.Promise
import com.facebook.react.modules.image.ImageLoaderModule
import datasource.AbstractDataSource
import datasource.BaseDataSubscriber
import datasource.DataSource

/**
 * Settles the prefetch promise of a request once its data source has finished or failed.
 */
class PrefetchCallback(
    val module: ImageLoaderModule,
    val requestId: Int,
    val promise: Promise,
) : BaseDataSubscriber() {

    override fun onNewResultImpl(dataSource: DataSource) {
        val source = dataSource as AbstractDataSource
        // Results that are not yet final are ignored. If removal or resolve throws, the promise is
        // rejected with the same error code instead.
        if (source.isFinished()) {
            try {
                module.removeRequest(requestId)
                promise.resolve(true)
            } catch (ex: Exception) {
                promise.reject(EXCEPTION_ERROR, ex)
            } finally {
                source.close()
            }
        }
    }

    override fun onFailureImpl(dataSource: DataSource) {
        try {
            module.removeRequest(requestId)
            promise.reject(EXCEPTION_ERROR, (dataSource as AbstractDataSource).getFailureCause())
        } finally {
            dataSource.close()
        }
    }

    companion object {
        private const val EXCEPTION_ERROR = "E_PREFETCH_FAILURE"
    }
}
