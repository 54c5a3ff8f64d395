package inappcore

import android.content.Context
import campaigns.Campaign
import evaluation.EvaluationStatus
import repository.InAppGlobalState
import sdk.SdkInstance
import types.EligibilityResult

/**
 * Decides which campaigns of one SDK instance may show now. [kind] is kept for the log lines.
 */
class CampaignEvaluator(val sdkInstance: SdkInstance, val kind: Int) {

    /** The order campaigns are tried in: as given, highest priority first (the stored campaigns' order). */
    fun orderCampaigns(campaigns: List<Campaign>): List<Campaign> = campaigns

    /**
     * The campaign's status for [activityName] with the app's [appContexts]: the in-app
     * controller's eligibility check (which logs why a campaign fails), as a status. [orientation]
     * is the platform's (1 portrait, 2 landscape) and [hasNotificationPermission] whether push may post.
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
        val result = inapp2.InAppController(sdkInstance, 0).checkCampaignEligibility(
            campaign,
            appContexts,
            activityName,
            model.GlobalState(globalState.globalDelay * 1000, globalState.lastShowTime, globalState.currentDeviceTime),
            orientation,
            hasNotificationPermission,
            context,
        )
        return when (result) {
            EligibilityResult.CAMPAIGN_PURPOSE_SERVED -> EvaluationStatus.PERMISSION_ALREADY_GRANTED
            EligibilityResult.NUDGE_POSITION_UNAVAILABLE -> EvaluationStatus.POSITION_UNAVAILABLE
            EligibilityResult.EXPIRY -> EvaluationStatus.EXPIRED
            else -> EvaluationStatus.valueOf(result.name)
        }
    }
}
