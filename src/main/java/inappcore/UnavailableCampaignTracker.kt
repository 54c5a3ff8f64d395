package inappcore

import campaigns.Campaign
import inapp2.InAppModuleFactory
import sdk.SdkInstance

/** Reports campaigns that could not be evaluated. */
object UnavailableCampaignTracker {

    /** Logs each of [campaigns] as not shown because no activity was in the foreground. */
    @JvmStatic
    fun trackActivityMissing(campaigns: List<Campaign>, sdkInstance: SdkInstance) {
        val deliveryLogger = InAppModuleFactory.getDeliveryLogger(sdkInstance)
        val time = coreutils.CoreUtils.currentIsoTime()
        for (campaign in campaigns) {
            deliveryLogger.logPriorityStatus(campaign, "PRT_ACTIVITY_NULL", time)
        }
    }
}
