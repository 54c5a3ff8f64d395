package campaignstatus

import android.content.Context
import sdk.SdkInstance

/** Records whether the test campaign [campaignId] could be shown, for the next sync to report. */
class CampaignStatusUpdater(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val campaignId: String,
    private val isSuccess: Boolean
) {
    fun update() {
        context.getSharedPreferences("moe_test_inapp_status_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(campaignId, isSuccess)
            .apply()
    }
}
