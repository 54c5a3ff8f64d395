package app.util

import android.content.Context
import campaigndata.CampaignData
import org.json.JSONObject
import sdk.SdkInstance

/** Keeps the last campaign shown per instance, for the app to read back. */
object CampaignDataStore {
    /** Stores [campaignData] as the instance's last shown campaign (id, name and context as JSON). */
    @JvmStatic
    fun trackCampaignMeta(context: Context, sdkInstance: SdkInstance, campaignData: CampaignData) {
        val json = JSONObject()
            .put("campaign_id", campaignData.campaignId)
            .put("campaign_name", campaignData.campaignName)
            .put("campaign_context", campaignData.campaignContext?.toString())
        context.getSharedPreferences("moe_inapp_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .edit().putString("last_shown_campaign", json.toString()).apply()
    }

    /** The last shown campaign's id, or null when none was stored. */
    @JvmStatic
    fun lastShownCampaignId(context: Context, sdkInstance: SdkInstance): String? =
        context.getSharedPreferences("moe_inapp_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .getString("last_shown_campaign", null)?.let { JSONObject(it).optString("campaign_id") }
}
