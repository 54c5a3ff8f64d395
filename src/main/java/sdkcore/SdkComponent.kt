package sdkcore

import android.content.Context
import org.json.JSONArray
import sdk.SdkInstance

/** The in-app module's view of one SDK instance on one context: its stored campaign ids. */
class SdkComponent(val context: Context, val sdkInstance: SdkInstance) {

    private val preferences =
        context.getSharedPreferences("moe_inapp_campaigns_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    /** Forgets the stored campaigns [campaignIds], so they are fetched again. */
    fun removeCampaigns(campaignIds: Set<String>) {
        val stored = JSONArray(preferences.getString("campaign_ids", "[]"))
        val kept = JSONArray()
        for (i in 0 until stored.length()) {
            val id = stored.getString(i)
            if (id !in campaignIds) kept.put(id)
        }
        preferences.edit().putString("campaign_ids", kept.toString()).apply()
        for (id in campaignIds) {
            preferences.edit().remove("campaign_$id").apply()
        }
    }
}
