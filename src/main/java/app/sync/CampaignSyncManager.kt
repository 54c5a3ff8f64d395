package app.sync

import model.SyncMode
import sdk.SdkInstance

/**
 * Tracks the in-app campaign sync of one SDK instance: the sync last asked for and whether it has
 * completed, and how.
 */
class CampaignSyncManager(val sdkInstance: SdkInstance) {
    @Volatile
    var hasSyncCompleted = false
        private set

    @Volatile
    var isSyncSuccessful = false
        private set

    /** The mode of the sync asked for and not yet completed; null when none is pending. */
    @Volatile
    var pendingSyncMode: SyncMode? = null
        private set

    fun requestSync(mode: SyncMode) {
        pendingSyncMode = mode
    }

    fun onSyncCompleted(successful: Boolean) {
        pendingSyncMode = null
        isSyncSuccessful = successful
        hasSyncCompleted = true
    }

    /** Forgets every sync, as when the user logs out. */
    fun reset() {
        pendingSyncMode = null
        hasSyncCompleted = false
        isSyncSuccessful = false
    }
}
