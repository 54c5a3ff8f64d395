package logging

import android.content.Context
import api.ApiRequest
import sdk.SdkInstance
import work.CompletionState
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Sends [sdkInstance]'s queued log batches (TaskRunnable kind 22), one drain at a time: [busy] is
 * set while a drain runs.
 */
class BatchWriter(@JvmField val context: Context, @JvmField val sdkInstance: SdkInstance) {
    @JvmField
    val busy = CompletionState()

    @JvmField
    val queue = ConcurrentLinkedQueue<ApiRequest>()
}
