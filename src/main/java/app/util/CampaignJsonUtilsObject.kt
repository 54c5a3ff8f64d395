package app.util

import app.campaign.CampaignWrapper
import campaigndata.CampaignData
import coreutils.AccountMeta
import org.json.JSONObject

/** The campaign JSON the React Native bridge hands to JS, under the names the bridge calls it by. */
object CampaignJsonUtils {
    /** [campaign]'s name, id and context, as [campaignDataToJson] writes them. */
    @JvmStatic
    fun campaignToJson(campaign: CampaignData): JSONObject = campaignDataToJson(campaign)

    /** {"accountMeta": ..., "data": ...} for the self-handled [campaign] of [accountMeta], as [app.util.buildAccountJson] writes it. */
    @JvmStatic
    fun buildAccountJson(accountMeta: AccountMeta, campaign: CampaignWrapper?): JSONObject =
        app.util.buildAccountJson(accountMeta, campaign)
}
