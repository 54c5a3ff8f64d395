package campaign

import inapp.model.CampaignPayload
import inapp.model.InAppType
import positions.InAppPosition
import style.ViewStyle

/**
 * An HTML nudge campaign: the id its container view gets, where on the screen it is shown, and
 * its [size] (width and height as percentages of the screen, and its margins).
 */
class NudgePayload(
    campaignId: String,
    campaignName: String,
    templateType: String,
    val containerId: Int,
    val position: InAppPosition,
    val size: ViewStyle,
) : CampaignPayload(campaignId, campaignName, templateType, InAppType.HTML)
