package app.inapp.model

import app.selfhandled.CampaignContext
import inapp.model.CampaignPayload
import inapp.model.InAppType

/**
 * A campaign the app shows itself: the SDK only hands over its [templateId] payload, its context
 * and its dismiss interval ([timestamp], s).
 */
open class SelfHandledPayload(
    campaignId: String,
    campaignName: String,
    templateType: String,
    val templateId: String?,
    val timestamp: Long,
    campaignContext: CampaignContext,
) : CampaignPayload(campaignId, campaignName, templateType, InAppType.NATIVE) {
    init {
        this.campaignContext = campaignContext
    }
}
