package inappcore

import android.content.Context
import sdk.SdkInstance

/**
 * Updates a campaign's stored state for one SDK instance. Kind 1 records a show: the count goes
 * up by one and the time is kept.
 */
class CampaignStateUpdate(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val campaignId: String,
    private val kind: Int,
) : Runnable {

    override fun run() {
        if (kind != 1) return
        val preferences = context.getSharedPreferences(
            "moe_inapp_state_" + sdkInstance.instanceMeta.instanceId,
            Context.MODE_PRIVATE,
        )
        val count = preferences.getLong(campaignId + "_show_count", 0L)
        preferences.edit()
            .putLong(campaignId + "_show_count", count + 1)
            .putLong(campaignId + "_last_show_time", System.currentTimeMillis())
            .apply()
        sdkInstance.logger.log { "InApp_8.8.1_CampaignStateUpdate run() : campaign $campaignId shown ${count + 1} times" }
    }
}
