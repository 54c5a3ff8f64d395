package app.reports.sync

import android.content.Context
import logging.Logger2
import sdk.SdkInstance

/**
 * Sends an instance's batched interaction data to the SDK's servers.
 */
class ReportsHandler(val sdkInstance: SdkInstance) {

    fun syncData(context: Context, trigger: SyncTrigger) {
        Logger2.log(sdkInstance.logger, 0, null, null, { "Core_ReportsHandler syncData() : triggerPoint: $trigger" }, 7)
    }
}
