package inapp2

import android.content.Context
import app.bridge.SelfHandledCampaignsListener
import app.listener.SelfHandledListener
import app.model.StateUpdateType
import app.sdk.SdkHelper
import campaigns.Campaign
import inapp.SdkCoreHelper
import inapp.model.CampaignPayload
import positions.InAppPosition
import sdk.SdkInstance

// The display steps the in-app controller runs on its jobs. They pick campaigns from the
// instance's synced campaigns (InAppSessionState.syncedCampaigns, with their payloads) in ranked
// order; the general and self-handled steps run the view builder's tasks (InAppBackgroundTask 3,
// SdkTask 6 and 4), where the in-app manager selects the campaign and fetches its payload.

/** The synced campaigns that pass [InAppUtils.isEligibleForDisplay], with their payloads, in ranked order. */
private fun eligibleCampaigns(context: Context, sdkInstance: SdkInstance, candidates: Collection<Campaign>): List<Pair<CampaignPayload, Campaign>> {
    val state = InAppModuleFactory.sessionCache(sdkInstance)
    val eligible = ArrayList<Pair<CampaignPayload, Campaign>>()
    for (campaign in candidates) {
        val payload = state.campaignPayloads[campaign.meta.campaignId] ?: continue
        if (InAppUtils.isEligibleForDisplay(context, sdkInstance, campaign, payload)) {
            eligible.add(payload to campaign)
        }
    }
    return eligible
}

/** Gives [listener] the self-handled campaign to show, or null: the view builder's self-handled task. */
fun InAppUtils.processSelfHandledInApp(context: Context, sdkInstance: SdkInstance, listener: SelfHandledListener) {
    app.dispatch.SdkTask(context, sdkInstance, listener, 6).run()
}

/**
 * Gives [listener] every eligible self-handled campaign: the view builder's self-handled campaigns
 * task, on the instance's executor (it calls the SDK's servers; the controller asks from the main thread).
 */
fun InAppUtils.processSelfHandledCampaigns(context: Context, sdkInstance: SdkInstance, listener: SelfHandledCampaignsListener) {
    sdkInstance.executor.submit(app.jobs.Job("INAPP_SHOW_SELF_HANDLED_CAMPAIGNS_TASK", true, app.dispatch.SdkTask(context, sdkInstance, listener, 4)))
}

/** Records a shown campaign: its show time in the session, its stored show count and the last show for the global delay. */
fun InAppUtils.updateCampaignState(context: Context, sdkInstance: SdkInstance, updateType: StateUpdateType, campaignId: String) {
    val now = System.currentTimeMillis()
    when (updateType) {
        StateUpdateType.SHOWN -> {
            InAppModuleFactory.sessionCache(sdkInstance).shownCampaigns[campaignId] = now
            InAppModuleFactory.configModule(context, sdkInstance).configStore.lastShowTime = now
            InAppModuleFactory.getRepository(context, sdkInstance).localRepository.updateShown(campaignId, now)
            for (campaign in InAppModuleFactory.sessionCache(sdkInstance).syncedCampaigns) {
                if (campaign.meta.campaignId == campaignId) {
                    campaign.data.shownCount += 1
                    campaign.data.lastShowTime = now
                }
            }
        }
    }
}

/** Shows the general campaign the in-app manager selects, with its fetched payload: the view builder's show task. */
fun InAppUtils.showGeneralInApp(context: Context, sdkInstance: SdkInstance) {
    InAppBackgroundTask(sdkInstance, context, 3).run()
}

/** Shows the first eligible nudge for [position] (ANY takes a nudge of any position): the view builder's nudge task. */
fun InAppUtils.showNudges(context: Context, sdkInstance: SdkInstance, position: InAppPosition) {
    app.dispatch.SdkTask(context, sdkInstance, position, 8).run()
}

/**
 * Shows the campaigns whose trigger completed, each with the event that triggered it, in the order
 * given: the triggered in-app task (FcmTaskRunnable 3), where the in-app manager selects one and
 * fetches its payload.
 */
fun InAppUtils.showTriggeredCampaigns(
    context: Context,
    sdkInstance: SdkInstance,
    campaigns: LinkedHashMap<String, Campaign>,
    campaignMeta: Any?,
) {
    val handler = InAppModuleFactory.getTriggerHandler(context, sdkInstance)
    val triggered = LinkedHashMap<Campaign, model.Event>()
    for ((campaignId, campaign) in campaigns) {
        handler.triggerEvents.remove(campaignId)?.let { triggered[campaign] = it }
    }
    app.push.tasks.FcmTaskRunnable(sdkInstance, context, triggered, null, 3).run()
}

/** Records [campaignId] as shown in this session. */
fun SdkHelper.trackShown(sdkInstance: SdkInstance, campaignId: String) {
    InAppModuleFactory.sessionCache(sdkInstance).shownCampaigns[campaignId] = System.currentTimeMillis()
}

/** Resets the in-app contexts of the instance [appId]; the context is not needed for that. */
fun SdkCoreHelper.resetContext(context: Context, appId: String) {
    SdkCoreHelper.resetContext(appId)
}

/** A helper for the controller's create-once pattern; kind 0 is the plain helper. */
fun SdkCoreHelper(): SdkCoreHelper = SdkCoreHelper(type = 0)

/**
 * Shows a campaign whose display delay has passed: it leaves the delayed tasks, and the delayed
 * in-app task shows it if it is still eligible (a self-handled one goes to [listener]).
 */
fun InAppController2.dispatch(context: Context, campaign: Campaign, payload: CampaignPayload, listener: SelfHandledListener?) {
    InAppModuleFactory.sessionCache(sdkInstance).delayedTasks.remove(payload.campaignId)
    // The task takes a listener; only a self-handled campaign is handed to it.
    DispatchRunnable(InAppController(sdkInstance, 0), context, campaign, payload, listener ?: SelfHandledListener {}).run()
}
