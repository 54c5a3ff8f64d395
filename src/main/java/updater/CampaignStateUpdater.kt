package updater

import android.content.Context
import app.inapp3.UpdateCampaignStateLogs
import inapp.model.CampaignPayload
import org.json.JSONObject
import sdk.SdkInstance
import state.CampaignState

/**
 * Records that [campaign] was shown or clicked ([updateType]) in the instance's campaign state,
 * kept on the device per campaign. An update meant for a self-handled campaign is ignored when
 * the campaign is not one.
 */
class CampaignStateUpdater(
    context: Context,
    private val sdkInstance: SdkInstance,
    private val updateType: CampaignState,
    private val campaign: CampaignPayload,
    private val isSelfHandled: Boolean,
) {
    val campaignId: String
        get() = campaign.campaignId

    private val preferences =
        context.getSharedPreferences("moe_inapp_state_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    /** The campaign's state after the update, or null when it was not updated. */
    fun update(): CampaignStats? {
        return try {
            sdkInstance.logger.log { UpdateCampaignStateLogs(this, 0).invoke() }
            if (isSelfHandled && campaign.templateType != SELF_HANDLED) {
                sdkInstance.logger.log { UpdateCampaignStateLogs(this, 1).invoke() }
                return null
            }
            val current = state() ?: CampaignStats(0, 0, false)
            val updated = when (updateType) {
                CampaignState.SHOWN -> current.copy(showCount = current.showCount + 1, lastShowTime = System.currentTimeMillis())
                CampaignState.CLICKED -> current.copy(isClicked = true)
            }
            val json = JSONObject()
                .put("show_count", updated.showCount)
                .put("last_show_time", updated.lastShowTime)
                .put("is_clicked", updated.isClicked)
            preferences.edit().putString(campaignId, json.toString()).apply()
            updated
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { UpdateCampaignStateLogs(this, 2).invoke() }
            null
        }
    }

    /** The campaign's recorded state, or null when it has none yet. */
    fun state(): CampaignStats? {
        val json = preferences.getString(campaignId, null)?.let { JSONObject(it) } ?: return null
        return CampaignStats(json.getInt("show_count"), json.getLong("last_show_time"), json.getBoolean("is_clicked"))
    }

    companion object {
        const val SELF_HANDLED = "SELF_HANDLED"
    }
}
