/*
 * Lazily builds path-manager log lines: kind indexes fifteen constant texts covering path
 * combination, primary and secondary trigger condition building, node filter reads and node reset.
 * No branch interpolates a value, so the rendered text depends only on kind.
 */
package campaign.trigger

import io.sentry.internal.debugmeta.c_2

import kotlin.jvm.internal.Lambda

class CampaignPathMessage(
    @JvmField val manager: c_2,
    @JvmField val kind: Int,
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = when (kind) {
        // Kinds 0, 4, 5, 10, 11 and the else branch end at the separator, so the log shows only
        // the method name.
        0 -> "TriggerEvaluator_1.4.0_CampaignPathManager appendTwoPathsWithAndOperator() : "
        // Kinds 1 and 2 report which operand of the AND combination was empty.
        1 -> "TriggerEvaluator_1.4.0_CampaignPathManager appendTwoPathsWithAndOperator() : second path is empty"
        2 -> "TriggerEvaluator_1.4.0_CampaignPathManager appendTwoPathsWithAndOperator() : first path is empty"
        3 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildCampaignTriggeredPath() : no secondary condition " +
            "available"

        4 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildPrimaryTriggeredCondition() : "
        5 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildSecondaryTriggeredCondition() : "
        6 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildSecondaryTriggeredCondition() : returning single " +
            "node filters"

        7 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildSecondaryTriggeredPath() : trigger is of type event"
        8 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildTriggerCondition() : campaign path is empty " +
            "returning empty object"

        9 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildTriggerCondition() : adding secondary condition"
        10 -> "TriggerEvaluator_1.4.0_CampaignPathManager getFilterObject() : "
        11 -> "TriggerEvaluator_1.4.0_CampaignPathManager getSecondaryNodeFilters() : "
        // Kinds 12 and 13 give the two outcomes of reading secondary node filters: no next node,
        // or filters built for the next nodes.
        12 -> "TriggerEvaluator_1.4.0_CampaignPathManager getSecondaryNodeFilters() : next node is empty, " +
            "returning filter object"

        13 -> "TriggerEvaluator_1.4.0_CampaignPathManager getSecondaryNodeFilters() : building next nodes filters"
        else -> "TriggerEvaluator_1.4.0_CampaignPathManager resetCampaignNodes() : "
    }
}
