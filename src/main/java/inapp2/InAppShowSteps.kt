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
