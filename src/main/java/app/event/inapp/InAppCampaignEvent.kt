package app.event.inapp

import app.event.Event
import app.event.EventType
import app.campaign.CampaignWrapper
import coreutils.AccountMeta

/** A self-handled campaign is available for [accountMeta]: [campaign], or null when none could be built. */
class InAppCampaignEvent(val accountMeta: AccountMeta, val campaign: CampaignWrapper?) :
    Event(EventType.INAPP_SELF_HANDLED_AVAILABLE) {
    override fun toString(): String = "InAppCampaignEvent(accountMeta=$accountMeta, campaign=$campaign)"
}
