package campaign.trigger

import triggermodel.TriggerModule
import triggermodel.TriggerPoint

/** Per module, the campaigns waiting for evaluation and the point each was reached from. */
class ModuleCacheManager {
    private val pendingCampaigns = HashMap<TriggerModule, MutableMap<String, TriggerPoint>>()

    @Synchronized
    fun addCampaignToPendingCampaigns(module: TriggerModule, campaignId: String, triggerPoint: TriggerPoint) {
        pendingCampaigns.getOrPut(module) { LinkedHashMap() }[campaignId] = triggerPoint
    }

    @Synchronized
    fun getPendingCampaigns(module: TriggerModule): Map<String, TriggerPoint> =
        LinkedHashMap(pendingCampaigns[module] ?: emptyMap())
}
