package app.inapp.model

import inapp.model.CampaignPayload
import inapp.model.InAppType

/** The native template a natively built campaign uses; [code] identifies it in delivery stats. */
class NativeMeta(val code: Int)

/** A campaign built natively from its widgets, with the template it uses. */
open class InAppPayload(
    campaignId: String,
    campaignName: String,
    templateType: String,
    val nativeMeta: NativeMeta,
) : CampaignPayload(campaignId, campaignName, templateType, InAppType.NATIVE)
