package inapp2

import android.content.Context
import app.bridge.SelfHandledCampaignsListener
import app.inapp.model.SelfHandledPayload
import app.listener.SelfHandledListener
import app.model.StateUpdateType
import app.sdk.SdkHelper
import app.inapp4.InAppManager
import campaigns.Campaign
import inapp.SdkCoreHelper
import inapp.model.CampaignPayload
import positions.InAppPosition
import sdk.SdkInstance

// The display steps the in-app controller runs on its jobs. They pick campaigns from the
// instance's synced campaigns (InAppSessionState.syncedCampaigns, with their payloads) in ranked
// order; the general and self-handled steps, as the triggered path does, let the in-app manager
// select the campaign (its evaluation logs why others fail) and fetch its payload.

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

/** Gives [listener] the selected self-handled campaign with its fetched payload, or null when there is none. */
fun InAppUtils.processSelfHandledInApp(context: Context, sdkInstance: SdkInstance, listener: SelfHandledListener) {
    val manager = InAppManager(context, sdkInstance)
    val candidates = InAppModuleFactory.sessionCache(sdkInstance).syncedCampaigns.filter { isSelfHandled(it) }
    val campaign = manager.selectCampaign(candidates)
    val payload = campaign?.let { manager.fetchCampaign(it, null) } as? SelfHandledPayload
    showSelfHandledInApp(sdkInstance, payload, campaign, listener)
}

/** Gives [listener] every eligible self-handled campaign. */
fun InAppUtils.processSelfHandledCampaigns(context: Context, sdkInstance: SdkInstance, listener: SelfHandledCampaignsListener) {
    val candidates = InAppModuleFactory.sessionCache(sdkInstance).syncedCampaigns
    val eligible = eligibleCampaigns(context, sdkInstance, candidates).filter { it.first is SelfHandledPayload }
    showSelfHandledCampaigns(sdkInstance, eligible.map { it.first }, eligible.map { it.second }, listener)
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

/**
 * Shows, on the current activity, the campaign the in-app manager selects among the synced ones
 * that are neither self-handled nor nudges, once its payload is fetched.
 */
fun InAppUtils.showGeneralInApp(context: Context, sdkInstance: SdkInstance) {
    val manager = InAppManager(context, sdkInstance)
    sdkInstance.logger.log(message = ManagerLogMessage(17, manager))
    val candidates = InAppModuleFactory.sessionCache(sdkInstance).syncedCampaigns
        .filter { it.meta.templateType != "NON_INTRUSIVE" && !isSelfHandled(it) }
    val campaign = manager.selectCampaign(candidates)
    if (campaign == null) {
        sdkInstance.logger.log(message = ManagerLogMessage(0, manager))
        return
    }
    sdkInstance.logger.log(message = CampaignInfoLog(manager, campaign, 3))
    val payload = manager.fetchCampaign(campaign, null)
    if (payload == null) {
        sdkInstance.logger.log(1, message = ManagerLogMessage(20, manager))
        return
    }
    InAppModuleFactory.getController(sdkInstance).viewHandler.showInApp(context, campaign, payload)
}

/** Queues the first eligible nudge for [position]; ANY takes a nudge of any position. */
fun InAppUtils.showNudges(context: Context, sdkInstance: SdkInstance, position: InAppPosition) {
    val candidates = InAppModuleFactory.sessionCache(sdkInstance).syncedCampaigns.filter {
        it.meta.templateType == "NON_INTRUSIVE" && (position == InAppPosition.ANY || it.meta.position == position)
    }
    eligibleCampaigns(context, sdkInstance, candidates).firstOrNull()?.let {
        InAppModuleFactory.sessionCache(sdkInstance).displayQueue.add(it.first)
    }
}

/** Queues the first eligible campaign whose trigger completed, in the order given. */
fun InAppUtils.showTriggeredCampaigns(
    context: Context,
    sdkInstance: SdkInstance,
    campaigns: LinkedHashMap<String, Campaign>,
    campaignMeta: Any?,
) {
    eligibleCampaigns(context, sdkInstance, campaigns.values).firstOrNull()?.let {
        InAppModuleFactory.sessionCache(sdkInstance).displayQueue.add(it.first)
    }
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
 * Shows a campaign whose display delay has passed: it leaves the delayed tasks, and if it is still
 * eligible a self-handled one goes to [listener] and any other is queued for display.
 */
fun InAppController2.dispatch(context: Context, campaign: Campaign, payload: CampaignPayload, listener: SelfHandledListener?) {
    InAppModuleFactory.sessionCache(sdkInstance).delayedTasks.remove(payload.campaignId)
    if (!InAppUtils.isEligibleForDisplay(context, sdkInstance, campaign, payload)) return
    if (payload is SelfHandledPayload) {
        InAppUtils.showSelfHandledInApp(sdkInstance, payload, campaign, listener)
    } else {
        InAppModuleFactory.sessionCache(sdkInstance).displayQueue.add(payload)
    }
}
