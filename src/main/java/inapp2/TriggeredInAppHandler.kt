package inapp2

import campaigns.Campaign
import sdk.SdkInstance
import java.util.Collections

/** Shows one SDK instance's triggered in-apps: the campaigns whose trigger path was completed. */
class TriggeredInAppHandler {
    /** The instance whose triggered campaigns this handler shows. */
    lateinit var sdkInstance: SdkInstance
        private set

    constructor(sdkInstance: SdkInstance) {
        this.sdkInstance = sdkInstance
    }

    /** Triggered campaigns that could not show yet (the app was in the background), oldest first. */
    val pendingCampaigns: MutableList<Campaign> = Collections.synchronizedList(ArrayList())

    /** Campaigns handed over to be shown, in order. */
    val processedCampaigns: MutableList<Campaign> = Collections.synchronizedList(ArrayList())

    /** Hands the pending campaigns over to be shown, keeping their order. */
    fun processPendingCampaigns(campaigns: List<Campaign>) {
        processedCampaigns.addAll(ArrayList(campaigns))
    }
}
