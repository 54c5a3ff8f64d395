package pushprocessing

import sdk.SdkInstance

/**
 * Processes what a push leads to after it is shown (the notification click, the server sync) for
 * one SDK instance; [kind] says which caller made it.
 */
class PushProcessor(val sdkInstance: SdkInstance, val kind: Int) {
    /**
     * Handles the extras of a clicked push: its campaign id ("gcm_campaign_id") is recorded as
     * clicked in the instance's push preferences.
     */
    fun processExtras(context: android.content.Context, extras: android.os.Bundle) {
        val campaignId = extras.getString("gcm_campaign_id") ?: return
        context.getSharedPreferences("moe_push_" + sdkInstance.instanceMeta.instanceId, android.content.Context.MODE_PRIVATE)
            .edit().putLong("clicked_" + campaignId, System.currentTimeMillis()).apply()
    }
}
