package support

import java.util.concurrent.ConcurrentHashMap
import sdk.SdkInstance

/** When each instance last synced its data, by instance id. */
object SyncStateHelper {
    @JvmField
    val lastSyncTimes = ConcurrentHashMap<String, Long>()

    /** Forgets the instance's sync state, so its next sync starts afresh. */
    @JvmStatic
    fun resetSyncState(sdkInstance: SdkInstance) {
        lastSyncTimes.remove(sdkInstance.instanceMeta.instanceId)
    }
}
