package app.sync

import inapp2.sessionCache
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

    /** Whether campaigns are there to show: the last sync worked, or it failed and campaigns stored earlier were kept. */
    fun isReady(): Boolean = hasSyncCompleted && isSyncSuccessful

    /** The application context the sync runs with, known once the module's start hands it over. */
    @Volatile
    var context: android.content.Context? = null

    /**
     * Syncs the campaigns of [syncType] on the instance's task thread; the app's [callback] (if
     * any) runs when it finishes, after [onSuccess] or [onFailure].
     */
    fun sync(
        context: android.content.Context,
        syncType: app.payload.CampaignSyncType,
        callback: app.callbacks.SyncCallback?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        this.context = context.applicationContext ?: context
        requestSync(SyncMode.IMMEDIATE)
        sdkInstance.taskHandler.submit {
            if (syncMeta(context.applicationContext ?: context)) onSuccess() else onFailure()
            callback?.run()
        }
    }

    /** Syncs the in-app meta now. */
    fun sync(context: android.content.Context) {
        this.context = context.applicationContext ?: context
        syncInAppMeta()
    }

    /** Syncs the in-app meta on the instance's task thread, once the context is known. */
    fun syncInAppMeta() {
        requestSync(SyncMode.IMMEDIATE)
        val context = context ?: return
        sdkInstance.taskHandler.submit { syncMeta(context) }
    }

    /**
     * Fetches the campaign meta through the in-app manager (the repository stores what the server
     * sent), then loads the stored campaigns into the instance's session, whether or not the fetch
     * worked: a failed sync keeps what was stored. Whatever waited for the sync runs then.
     */
    fun syncMeta(context: android.content.Context): Boolean {
        val repository = inapp2.InAppModuleFactory.getRepository(context, sdkInstance)
        val processedBefore = repository.processedLists.get()
        val stored = repository.localRepository.storedCampaigns()
        val response = app.inapp4.InAppManager(context, sdkInstance).fetchCampaigns(stored)
        val successful = repository.processedLists.get() != processedBefore
        val campaigns = repository.localRepository.storedCampaigns()
        val session = inapp2.InAppModuleFactory.sessionCache(sdkInstance)
        synchronized(session.syncedCampaigns) {
            session.syncedCampaigns.clear()
            session.syncedCampaigns.addAll(campaigns)
        }
        val cache = inapp2.InAppModuleFactory.cacheFor(sdkInstance)
        synchronized(cache.positionCampaigns) {
            cache.positionCampaigns.clear()
            for (campaign in campaigns) {
                val position = campaign.meta.position
                if (campaign.meta.templateType == "NON_INTRUSIVE" && position != null) {
                    cache.positionCampaigns[position] = cache.positionCampaigns[position].orEmpty() + campaign
                }
            }
        }
        for (payload in response.payloads) {
            if (payload is inapp.model.CampaignPayload) session.campaignPayloads[payload.campaignId] = payload
        }
        onSyncCompleted(successful || campaigns.isNotEmpty())
        val controller = inapp2.InAppModuleFactory.getController(sdkInstance)
        if (controller.isPendingSelfHandled) {
            controller.isPendingSelfHandled = false
            session.pendingCampaigns.get()?.let {
                session.pendingCampaigns.clear()
                controller.showSelfHandledInApp(context, it)
            }
        }
        if (controller.isPendingShow) {
            controller.isPendingShow = false
            controller.showInAppIfReady(context)
        }
        return successful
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
