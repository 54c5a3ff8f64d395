package shared

import android.content.Context
import sdk.SdkInstance
import selfhandled.SelfHandledCampaign

/** Counts the impressions of campaigns per SDK instance, kept in the instance's in-app statistics. */
object ImpressionTracker {

    @JvmStatic
    fun trackShown(context: Context, sdkInstance: SdkInstance, campaign: SelfHandledCampaign) {
        val preferences = context.getSharedPreferences(
            "moe_inapp_stats_" + sdkInstance.instanceMeta.instanceId,
            Context.MODE_PRIVATE,
        )
        val key = "impression_" + campaign.value
        preferences.edit().putLong(key, preferences.getLong(key, 0L) + 1).apply()
    }
}
