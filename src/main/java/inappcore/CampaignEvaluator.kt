package inappcore

import android.content.Context
import campaigns.Campaign
import enums.Orientation
import evaluation.EvaluationStatus
import repository.InAppGlobalState
import sdk.SdkInstance
import types.PromptType

/**
 * Decides which campaigns of one SDK instance may show now. [kind] is kept for the log lines.
 */
class CampaignEvaluator(val sdkInstance: SdkInstance, val kind: Int) {

    /** The order campaigns are tried in: the ones shown longest ago (or never) first. */
    fun orderCampaigns(campaigns: List<Campaign>): List<Campaign> =
        campaigns.sortedBy { it.data.lastShowTime }

    /**
     * The campaign's status for [activityName] with the app's [appContexts]. [orientation] is the
     * platform's (1 portrait, 2 landscape) and [hasNotificationPermission] whether push may post.
     */
    fun evaluateCampaign(
        campaign: Campaign,
        appContexts: Set<String>,
        activityName: String,
        globalState: InAppGlobalState,
        orientation: Int,
        hasNotificationPermission: Boolean,
        context: Context,
    ): EvaluationStatus {
        val meta = campaign.meta
        val now = globalState.currentDeviceTime
        if (meta.promptType == PromptType.PUSH_OPT_IN && hasNotificationPermission) {
            return EvaluationStatus.PERMISSION_ALREADY_GRANTED
        }
        if (meta.expiryTime in 0 until now) {
            return EvaluationStatus.EXPIRED
        }
        val screenName = meta.displayControl.rules.screenName
        if (screenName != null && screenName != activityName) {
            return EvaluationStatus.INVALID_SCREEN
        }
        val contexts = meta.displayControl.rules.contexts
        if (!contexts.isNullOrEmpty() && contexts.none { it in appContexts }) {
            return EvaluationStatus.INVALID_CONTEXT
        }
        val screenOrientation = if (orientation == 2) Orientation.LANDSCAPE else Orientation.PORTRAIT
        if (meta.supportedOrientations.isNotEmpty() && screenOrientation !in meta.supportedOrientations) {
            return EvaluationStatus.ORIENTATION_NOT_SUPPORTED
        }
        val limit = meta.deliveryControl.limit
        if (!limit.ignoreGlobalDelay && now - globalState.lastShowTime < globalState.globalDelay * 1000) {
            return EvaluationStatus.GLOBAL_DELAY
        }
        if (limit.maxCount > 0 && campaign.data.shownCount >= limit.maxCount) {
            return EvaluationStatus.MAX_COUNT
        }
        if (campaign.data.lastShowTime > 0 && now - campaign.data.lastShowTime < limit.minimumDelay) {
            return EvaluationStatus.CAMPAIGN_DELAY
        }
        return EvaluationStatus.SUCCESS
    }
}
