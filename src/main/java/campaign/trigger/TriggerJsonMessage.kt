/*
 * Lazily renders a trigger JSON object into a path-manager log line. OpCodes 0 to 3 label it as
 * the trigger of the campaign path, the primary path or the secondary path, or as the primary
 * condition, and any other opCode labels it as the built condition.
 */
package campaign.trigger

import io.sentry.internal.debugmeta.c_2

import kotlin.jvm.internal.Lambda

import org.json.JSONObject

class TriggerJsonMessage(
    @JvmField val manager: c_2,
    @JvmField val payload: JSONObject,
    @JvmField val opCode: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = when (opCode) {
        0 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildCampaignTriggeredPath() : trigger = $payload"
        1 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildPrimaryTriggeredPath() : trigger = $payload"
        2 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildSecondaryTriggeredPath() : trigger = $payload"
        3 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildTriggerCondition() : primaryCondition = $payload"
        else -> "TriggerEvaluator_1.4.0_CampaignPathManager buildTriggerCondition() : built condition $payload"
    }
}
