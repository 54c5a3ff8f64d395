package inapp2

import android.content.Context
import app.inapp4.InAppManager
import campaigns.Campaign
import sdk.SdkInstance

// The steps the in-app background task runs to sync the in-app meta and to show a general in-app.

/** Whether the app shows [campaign] itself rather than the SDK. */
fun InAppUtils.isSelfHandled(campaign: Campaign): Boolean = campaign.meta.templateType == "SELF_HANDLED"

/** Whether the in-app meta sync interval has passed since the last sync. */
fun InAppUtils.isSyncRequired(context: Context, sdkInstance: SdkInstance): Boolean {
    val localRepository = InAppModuleFactory.getRepository(context, sdkInstance).localRepository
    return localRepository.lastSyncTime() + localRepository.syncInterval() < app.core.SdkUtils.currentSeconds()
}

/** Picks the campaign to show from [campaigns]; elements that are not campaigns are left out. */
fun InAppManager.selectCampaign(campaigns: List<*>): Campaign? = selectCampaign(campaigns.filterIsInstance<Campaign>())

/** [InAppUtils.isEligibleForDisplay], under the name the delayed in-app task checks a campaign by. */
fun InAppUtils.isCampaignEligible(
    context: Context,
    sdkInstance: SdkInstance,
    campaign: Campaign,
    payload: inapp.model.CampaignPayload,
): Boolean = isEligibleForDisplay(context, sdkInstance, campaign, payload)

/** [InAppUtils.showSelfHandledInApp], under the name the delayed in-app task hands a self-handled campaign over by. */
fun InAppUtils.handleSelfHandledCampaign(
    sdkInstance: SdkInstance,
    payload: app.inapp.model.SelfHandledPayload,
    campaign: Campaign,
    listener: app.listener.SelfHandledListener,
) = showSelfHandledInApp(sdkInstance, payload, campaign, listener)
