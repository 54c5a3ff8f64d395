package inapp2

import campaigns.Campaign
import evaluation.EvaluationStatus
import sdk.SdkInstance
import java.util.Collections

/**
 * Keeps one SDK instance's delivery statistics: for each campaign, the reason codes it got and
 * when, in the order logged.
 */
class DeliveryLogger(val sdkInstance: SdkInstance) {
    val statsByCampaign: MutableMap<String, MutableList<Pair<String, String>>> =
        Collections.synchronizedMap(LinkedHashMap())

    /** Records [reason] against each of [campaigns] at the current time. */
    fun logRequestId(reason: String, campaigns: List<Campaign>) {
        val time = coreutils.CoreUtils.currentIsoTime()
        for (campaign in campaigns) {
            logPriorityStatus(campaign, reason, time)
        }
    }

    fun logEvaluationStatus(campaign: Campaign, status: EvaluationStatus) {
        logPriorityStatus(campaign, status.name, coreutils.CoreUtils.currentIsoTime())
    }

    /** Records the impression stage [reason] against [payload]'s campaign at the current time. */
    fun g(payload: inapp.model.CampaignPayload, reason: String) {
        synchronized(statsByCampaign) {
            statsByCampaign.getOrPut(payload.campaignId) { ArrayList() }.add(reason to coreutils.CoreUtils.currentIsoTime())
        }
    }

    fun logPriorityStatus(campaign: Campaign, reason: String, time: String) {
        synchronized(statsByCampaign) {
            statsByCampaign.getOrPut(campaign.meta.campaignId) { ArrayList() }.add(reason to time)
        }
    }
}
