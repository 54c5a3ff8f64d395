/*
 * Defers log lines that trace how one campaign id is resolved for trigger evaluation: from cache,
 * from storage, not found, or added to the result list.
 */
package inapp2

internal class TriggerCacheLogMessage(
        private val handler: TriggeredInAppHandler,
        private val campaignId: String,
        private val type: Int
) : () -> Any {
    /**
     * Codes 0 to 3 cover the lookup outcomes in that order, and any other code yields the
     * adding-to-list text.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $campaignId fetched from cache"
        1 -> "InApp_8.8.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $campaignId not available in cache, trying to fetch from storage"
        2 -> "InApp_8.8.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $campaignId fetched from storage"
        3 -> "InApp_8.8.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $campaignId not found"
        else -> "InApp_8.8.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : adding $campaignId to list"
    }
}
