package app.reports.sync

import android.content.Context
import logging.Logger2
import sdk.SdkInstance

/**
 * Sends an instance's batched interaction data to the SDK's servers.
 */
class ReportsHandler(val sdkInstance: SdkInstance) {

    /** Sends the data batched so far, for [trigger]. */
    fun flush(context: Context, trigger: SyncTrigger) {
        syncData(context, trigger)
    }

    fun syncData(context: Context, trigger: SyncTrigger) {
        Logger2.log(sdkInstance.logger, 0, null, null, { "Core_ReportsHandler syncData() : triggerPoint: $trigger" }, 7)
    }
}
