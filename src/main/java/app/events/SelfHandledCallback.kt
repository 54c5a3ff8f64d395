package app.events

import app.campaign.CampaignWrapper
import coreutils.AccountMeta

/** The app's report on a self-handled campaign: what happened ([type]) and to which widget. */
class SelfHandledCallback(
    val accountMeta: AccountMeta,
    val type: CallbackType,
    val campaign: CampaignWrapper,
    val widgetId: Int,
)
