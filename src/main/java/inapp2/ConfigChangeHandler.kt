package inapp2

import android.app.Activity
import logging.Logger2

/**
 * Follows the activity's orientation across configuration changes. When the same activity turns,
 * the nudges shown on it are dismissed and those that support the new orientation are shown
 * again. One instance serves the process ([instance]).
 */
class ConfigChangeHandler {

    /** The last activity seen and its orientation (kind 3: name and value). */
    val configChangeMeta = TaggedPayload(3)

    /** The nudges on screen, by campaign id. */
    val visibleNudges = LinkedHashMap<String, NudgeCampaign>()

    init {
        resetConfigChangeMeta()
    }

    fun addVisibleNudge(campaign: NudgeCampaign) {
        visibleNudges[campaign.campaignId] = campaign
    }

    /**
     * Called when [activity]'s configuration changed. Returns the nudges to show again: empty
     * unless the orientation changed and [shouldDismissInApp].
     */
    fun onConfigurationChanged(activity: Activity, shouldDismissInApp: Boolean): List<NudgeCampaign> {
        Logger2.print(message = ConfigChangeMessage(this, shouldDismissInApp, 1))
        var reRender = emptyList<NudgeCampaign>()
        if (isOrientationChanged(activity)) {
            Logger2.print(message = ConfigChangeLogMessage(this, 2))
            Logger2.print(message = ConfigChangeLogMessage(this, 1))
            reRender = dismissAndReRenderNudgeCampaignsIfRequired(activity, shouldDismissInApp)
        }
        updateActivityData(activity)
        return reRender
    }

    private fun isOrientationChanged(activity: Activity): Boolean =
        activity.javaClass.name == configChangeMeta.name &&
            activity.resources.configuration.orientation != configChangeMeta.value

    private fun dismissAndReRenderNudgeCampaignsIfRequired(activity: Activity, shouldDismissInApp: Boolean): List<NudgeCampaign> {
        Logger2.print(message = ConfigChangeMessage(this, shouldDismissInApp, 0))
        if (!shouldDismissInApp) return emptyList()
        val orientation = activity.resources.configuration.orientation
        val reRender = ArrayList<NudgeCampaign>()
        for (campaign in ArrayList(visibleNudges.values)) {
            if (campaign.activityName != activity.javaClass.name) continue
            Logger2.print(message = NudgeConfigMessage(this, campaign, 0))
            clearNudgeInAppConfigCache(campaign)
            if (orientation in campaign.supportedOrientations) {
                reRender += campaign
            } else {
                Logger2.print(message = CampaignLogMessage(this, campaign))
            }
        }
        return reRender
    }

    fun clearNudgeInAppConfigCache(campaign: NudgeCampaign) {
        Logger2.print(message = ConfigChangeLogMessage(this, 3))
        visibleNudges.remove(campaign.campaignId)
        Logger2.print(message = NudgeConfigMessage(this, campaign, 1))
    }

    /** Records [activity] and its orientation; on a failure the record is cleared. */
    fun updateActivityData(activity: Activity) {
        try {
            configChangeMeta.name = activity.javaClass.name
            configChangeMeta.value = activity.resources.configuration.orientation
            Logger2.print(message = ConfigChangeLogMessage(this, 4))
        } catch (t: Throwable) {
            Logger2.print(1, t, ConfigChangeLogMessage(this, 5))
            resetConfigChangeMeta()
        }
    }

    private fun resetConfigChangeMeta() {
        configChangeMeta.name = null
        configChangeMeta.value = -1
    }

    companion object {
        @JvmStatic
        @Volatile
        var instance: ConfigChangeHandler? = null
    }
}
