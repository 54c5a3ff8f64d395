package app.campaigns

import android.app.Activity
import campaigndata.CampaignData
import coreutils.AccountMeta

/** A campaign as the app's lifecycle listeners see it: the campaign and the account it belongs to. */
data class CampaignContextMeta(val campaignData: CampaignData, val accountMeta: AccountMeta)

/** What a lifecycle listener gets: the activity the campaign is on and the campaign. */
class CampaignBridge(val activity: Activity, val campaignInfo: CampaignContextMeta) {
    override fun toString(): String = "CampaignBridge(activity=${activity.javaClass.name}, campaignInfo=$campaignInfo)"
}
