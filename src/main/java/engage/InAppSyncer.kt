package engage

import sdk.SdkInstance

/** Syncs one instance's in-app campaigns; [lastSyncTime] is when the meta was last fetched. */
class InAppSyncer(val sdkInstance: SdkInstance) {
    @Volatile
    var lastSyncTime = 0L
}
