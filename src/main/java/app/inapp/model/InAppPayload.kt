package app.inapp.model

import inapp.model.CampaignPayload
import inapp.model.InAppType

/** The native template a natively built campaign uses; [code] identifies it in delivery stats. */
class NativeMeta(val code: Int)

/**
 * A campaign built natively from its [widgets], one under another, with the template it uses; a
 * nudge (NON_INTRUSIVE) is placed at its [position].
 */
open class InAppPayload(
    campaignId: String,
    campaignName: String,
    templateType: String,
    val nativeMeta: NativeMeta,
    val widgets: List<WidgetModel> = emptyList(),
    val position: positions.InAppPosition? = null,
) : CampaignPayload(campaignId, campaignName, templateType, InAppType.NATIVE)
