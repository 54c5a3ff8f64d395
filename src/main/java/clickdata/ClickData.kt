package clickdata

import actions.Action
import campaigndata.CampaignData
import coreutils.AccountMeta

/** The campaign a click came from, with the account it belongs to. */
class CampaignInfo(val campaignData: CampaignData, val accountMeta: AccountMeta) {
    override fun toString(): String = "CampaignInfo(campaignData=$campaignData, accountMeta=$accountMeta)"
}

/** What the click listener receives: the campaign and the action the user clicked. */
class ClickData(val campaignInfo: CampaignInfo, val action: Action) {
    override fun toString(): String = "ClickData(campaignInfo=$campaignInfo, action=$action)"
}
