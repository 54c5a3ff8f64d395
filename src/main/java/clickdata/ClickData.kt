package clickdata

import actions.Action
import campaigndata.CampaignData
import coreutils.AccountMeta

/** The campaign a click came from, with the account it belongs to. */
class CampaignInfo(val campaignData: CampaignData, val accountMeta: AccountMeta) {
    /** [campaignData], under the name the React Native bridge reads it by. */
    val campaign: CampaignData
        get() = campaignData

    override fun toString(): String = "CampaignInfo(campaignData=$campaignData, accountMeta=$accountMeta)"
}

/** What the click listener receives: the campaign and the action the user clicked. */
class ClickData(val campaignInfo: CampaignInfo, val action: Action) {
    /** The campaign's account, campaign and [action], under the names the React Native bridge reads them by. */
    val accountMeta: AccountMeta
        get() = campaignInfo.accountMeta
    val campaign: CampaignData
        get() = campaignInfo.campaignData
    val clickedAction: Action
        get() = action

    override fun toString(): String = "ClickData(campaignInfo=$campaignInfo, action=$action)"
}
