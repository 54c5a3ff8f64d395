/*
 * Lazily renders a filters array into one of two condition-building log lines; opCode 0 labels it
 * primary, and any other value labels it secondary.
 */
package campaign.trigger

import io.sentry.internal.debugmeta.c_2

import kotlin.jvm.internal.Lambda

import org.json.JSONArray

class FiltersJsonMessage(
    @JvmField val manager: c_2,
    @JvmField val payload: JSONArray,
    @JvmField val opCode: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = when (opCode) {
        0 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildPrimaryTriggeredCondition() : filters = $payload"
        else -> "TriggerEvaluator_1.4.0_CampaignPathManager buildSecondaryTriggeredCondition() : filters = $payload"
    }
}
