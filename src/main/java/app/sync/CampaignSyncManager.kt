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

    /** Whether campaigns were synced successfully, so in-apps can be shown. */
    fun isReady(): Boolean = hasSyncCompleted && isSyncSuccessful

    /**
     * Asks for a campaign sync of [syncType]; the app's [callback] (if any) runs when it finishes,
     * after [onSuccess] or [onFailure]. No campaign server is reachable from this build, so the
     * sync finishes at once as failed.
     */
    fun sync(
        context: android.content.Context,
        syncType: app.payload.CampaignSyncType,
        callback: app.callbacks.SyncCallback?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        requestSync(SyncMode.IMMEDIATE)
        onSyncCompleted(false)
        onFailure()
        callback?.run()
    }

    /** Syncs the in-app meta now. */
    fun sync(context: android.content.Context) {
        syncInAppMeta()
    }

    /** Asks for the in-app meta to be synced at once. */
    fun syncInAppMeta() {
        requestSync(SyncMode.IMMEDIATE)
    }

    /** The SDK finished initialising: the in-app meta is synced. */
    fun onSdkInitialised() = syncInAppMeta()

    /** [hasSyncCompleted], as the module's start-up state reads it. */
    val isInitialised: Boolean
        get() = hasSyncCompleted

    /** [isSyncSuccessful], as the module's start-up state reads it. */
    val isInitialisationSuccessful: Boolean
        get() = isSyncSuccessful
}
