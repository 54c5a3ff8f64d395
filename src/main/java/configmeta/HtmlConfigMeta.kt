package configmeta

import inapp.model.CampaignPayload

/** An HTML campaign being shown, with the payload its view is made from. */
class HtmlConfigMeta(
    instanceId: String,
    campaignId: String,
    campaignName: String,
    campaignContext: Any?,
    private val payload: CampaignPayload,
) : InAppConfigMeta(instanceId, campaignId, campaignName, campaignContext) {
    fun getPayload(): CampaignPayload = payload
}
