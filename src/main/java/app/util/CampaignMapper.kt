package app.util

import configmeta.HtmlConfigMeta
import configmeta.InAppConfigMeta
import inapp.model.CampaignPayload
import inapp.model.InAppType
import inapp2.InAppLifecycleHolder
import inapp2.InAppUtils
import sdk.SdkInstance

/** Turns a fetched campaign into the meta the display code tracks it by. */
object CampaignMapper {
    /**
     * HTML campaigns map to an HtmlConfigMeta, every other campaign to a plain InAppConfigMeta. The
     * meta keeps the orientation of the activity in the foreground (-1 with none).
     */
    @JvmStatic
    fun toConfigMeta(sdkInstance: SdkInstance, payload: CampaignPayload): InAppConfigMeta {
        val instanceId = sdkInstance.instanceMeta.instanceId
        val meta = if (payload.campaignType == InAppType.HTML) {
            HtmlConfigMeta(instanceId, payload.campaignId, payload.campaignName, payload.campaignContext, payload)
        } else {
            InAppConfigMeta(instanceId, payload.campaignId, payload.campaignName, payload.campaignContext)
        }
        meta.orientation = InAppLifecycleHolder.currentActivityOrNull()?.let { InAppUtils.getOrientation(it) } ?: -1
        return meta
    }

    /** [toConfigMeta], under the name the video nudge calls it by. */
    @JvmStatic
    fun a(sdkInstance: SdkInstance, payload: CampaignPayload): InAppConfigMeta = toConfigMeta(sdkInstance, payload)
}
