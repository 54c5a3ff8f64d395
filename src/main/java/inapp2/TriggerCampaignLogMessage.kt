/*
 * Logs a set of campaign ids on demand, with code 0 for the unsorted lookup and any other code for
 * the sorted one.
 */
package inapp2

internal class TriggerCampaignLogMessage(
        private val handler: TriggeredInAppHandler,
        private val campaignIds: kotlin.collections.MutableSet<*>,
        private val type: Int
) : () -> Any {
    /**
     * The set is printed through its toString() at invoke time, so changes made to it after
     * construction show up.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $campaignIds"
        else -> "InApp_8.8.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIdsInSortedOrder() : $campaignIds"
    }
}
