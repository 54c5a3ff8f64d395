package app.util

import app.selfhandled.CampaignWrapper
import campaigndata.CampaignData
import coreutils.AccountMeta
import org.json.JSONObject

/** Writes campaigns as the JSON the React Native bridge hands to JS. */
object CampaignJsonUtils {
    /** [campaign]'s id, name and context (as JSON where it is a map or JSON, else as its text). */
    @JvmStatic
    fun campaignToJson(campaign: CampaignData): JSONObject = JSONObject()
        .put("campaignId", campaign.campaignId)
        .put("campaignName", campaign.campaignName)
        .put("campaignContext", JSONObject.wrap(campaign.campaignContext) ?: campaign.campaignContext.toString())

    /**
     * The self-handled [campaign] of [accountMeta]: {"accountMeta": ..., "data": ...}, the data
     * holding the campaign's id, name and context and its "selfHandled" payload; with no
     * campaign, data is empty.
     */
    @JvmStatic
    fun buildAccountJson(accountMeta: AccountMeta, campaign: CampaignWrapper?): JSONObject {
        val data = JSONObject()
        if (campaign != null) {
            data.put("campaignId", campaign.meta.campaignId)
                .put("campaignName", campaign.meta.campaignName)
                .put("campaignContext", JSONObject.wrap(campaign.meta.campaignContext) ?: campaign.meta.campaignContext.toString())
                .put(
                    "selfHandled",
                    JSONObject()
                        .put("payload", campaign.data.templateId)
                        .put("timestamp", campaign.data.timestamp),
                )
        }
        return JSONObject()
            .put("accountMeta", accountMetaToJson(accountMeta))
            .put("data", data)
    }
}
