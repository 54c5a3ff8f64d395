package sync

import android.content.Context
import integration.IntegrationStore
import reports.SyncTrigger
import sdk.SdkInstance

/** Starts the syncs of an instance's stored reports. */
object SyncHandler {
    /** Sends [sdkInstance]'s stored reports, for [trigger]. */
    @JvmStatic
    fun sync(context: Context, sdkInstance: SdkInstance, trigger: SyncTrigger) =
        IntegrationStore.getReportsManager(sdkInstance).sync(context, trigger)
}
