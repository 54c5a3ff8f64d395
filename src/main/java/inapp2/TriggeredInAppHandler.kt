package inapp2

import android.content.Context
import campaigns.Campaign
import sdk.SdkInstance
import java.util.Collections

/** Shows one SDK instance's triggered in-apps: the campaigns whose trigger path was completed. */
class TriggeredInAppHandler {
    /** The instance whose triggered campaigns this handler shows. */
    lateinit var sdkInstance: SdkInstance
        private set

    /** The application context the handler works in. */
    lateinit var context: Context
        private set

    constructor(context: Context, sdkInstance: SdkInstance) {
        this.context = context
        this.sdkInstance = sdkInstance
    }

    /** The instance's cached campaigns whose id is one of [campaignIds], in cache order. */
    fun getCampaignEntities(campaignIds: Set<*>): List<Campaign> =
        InAppModuleFactory.cacheFor(sdkInstance).syncedCampaigns.filter { it.meta.campaignId in campaignIds }

    /** Triggered campaigns that could not show yet (the app was in the background), oldest first. */
    val pendingCampaigns: MutableList<Campaign> = Collections.synchronizedList(ArrayList())

    /** Campaigns handed over to be shown, in order. */
    val processedCampaigns: MutableList<Campaign> = Collections.synchronizedList(ArrayList())

    /** Hands the pending campaigns over to be shown, keeping their order. */
    fun processPendingCampaigns(campaigns: List<Campaign>) {
        processedCampaigns.addAll(ArrayList(campaigns))
    }

    /** Whether the triggered campaigns are loaded for this app open. */
    @Volatile
    var isInitialised = false
        private set

    fun init() {
        isInitialised = true
    }

    /** A new app open drops what the last one loaded, until init() runs again. */
    fun onAppOpen() {
        isInitialised = false
    }
}
