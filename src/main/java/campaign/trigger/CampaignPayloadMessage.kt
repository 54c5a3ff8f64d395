/*
 * Lazily builds a log line about a campaign path record: kind 0 renders the whole record through
 * string templating, and any other kind renders only its path.
 */
package campaign.trigger

import campaignpath.CampaignPathInfo

import kotlin.jvm.internal.Lambda

class CampaignPayloadMessage(
    input: Any?,
    @JvmField val payload: CampaignPathInfo,
    @JvmField val kind: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_CampaignHandler onSdkInitialised() : processing $payload"
        else -> "TriggerEvaluator_1.4.0_CampaignModuleCache addCacheForCampaignPath() : ${payload.path}"
    }
}
