package app.util

import configmeta.HtmlConfigMeta
import configmeta.InAppConfigMeta
import inapp.model.CampaignPayload
import inapp.model.InAppType
import sdk.SdkInstance

/** Turns a fetched campaign into the meta the display code tracks it by. */
object CampaignMapper {
    /** HTML campaigns map to an HtmlConfigMeta, every other campaign to a plain InAppConfigMeta. */
    @JvmStatic
    fun toConfigMeta(sdkInstance: SdkInstance, payload: CampaignPayload): InAppConfigMeta {
        val instanceId = sdkInstance.instanceMeta.instanceId
        return if (payload.campaignType == InAppType.HTML) {
            HtmlConfigMeta(instanceId, payload.campaignId, payload.campaignName, payload.campaignContext, payload)
        } else {
            InAppConfigMeta(instanceId, payload.campaignId, payload.campaignName, payload.campaignContext)
        }
    }
}
