/*
 * Lazily builds a handler log line tagged with one campaign id; kind chooses which handler method
 * the line names.
 */
package campaign.trigger

import kotlin.jvm.internal.Lambda

class CampaignIdMessage(
    @JvmField val handler: CampaignHandler,
    @JvmField val campaignId: String,
    @JvmField val kind: Int,
) : Lambda<String>(0), Function0<String> {
    /**
     * Kinds 0 to 2 name evaluation steps; every other kind, not only 3, yields the scheduling
     * message.
     */
    override fun invoke(): String = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateHasNotExecutedCampaign() : campaignId = $campaignId"
        1 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForPrimaryCondition() : campaignId = $campaignId"
        2 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForSecondaryCondition() : campaignId = $campaignId"
        else -> "TriggerEvaluator_1.4.0_CampaignHandler scheduleHasNotProcessing() : job scheduled for $campaignId"
    }
}
