package app.dispatch

import android.content.Context
import app.bridge.SelfHandledCampaignsListener
import app.inapp.dispatch.ActionDispatcher
import app.inapp4.InAppManager
import app.measurement.SdkHelper
import app.sync.CampaignSyncManager
import app.util.SdkStorageUtils
import campaigns.Campaign
import core.inapp.InAppHandlerLoader
import inapp.model.CampaignPayload
import inapp2.InAppController2
import inapp2.InAppModuleFactory
import inapp2.InAppUtils
import inapp2.CampaignViewHandler
import io.sentry.internal.debugmeta.c_2
import layout.ViewCreationMeta
import model.Size
import positions.InAppPosition
import remoteconfig.RemoteConfig
import sdk.SdkInstance

// The members SdkTask calls on first-commit classes under names those classes do not have. Each
// one is the class's own member (or state) under the name SdkTask reads it by.

/** The call a dispatching callback holder reports to its callback: the dispatching call itself. */
val c_2.i: Any?
    get() = second

/** The SDK instance an action dispatcher acts for. */
val ActionDispatcher.instance: Any?
    get() = secondary

/** The attributes a test in-app event carries: the running test session's meta, null outside one. */
fun InAppUtils.getTestInAppAttributes(sdkInstance: SdkInstance): Any? = InAppModuleFactory.getTestInAppMeta(sdkInstance)

/** Whether [campaign] shows only after a delay once it is picked. */
fun InAppUtils.hasDisplayDelay(campaign: Campaign): Boolean = campaign.data.timing.delay > 0

/** Whether the activity's orientation [current] is the one a campaign was shown in ([shownIn]). */
fun InAppUtils.hasSameOrientation(current: Int, shownIn: Int): Boolean = current == shownIn

/** Frees the nudge [campaignId] took at [position] when it could not be shown. */
fun InAppUtils.removeProcessingCampaign(sdkInstance: SdkInstance, position: InAppPosition, campaignId: String) {
    InAppModuleFactory.cacheFor(sdkInstance).processingCampaignIds.remove(campaignId)
    removeVisibleNudge(sdkInstance, position, campaignId)
}

/** The screen an in-app view is laid out on, as the view engines take it. */
fun InAppUtils.getViewCreationMeta(context: Context): ViewCreationMeta {
    val meta = getScreenDimensions(context)
    val dimensions = meta.deviceDimensions
    return ViewCreationMeta(Size(dimensions.width, dimensions.height), meta.statusBarHeight, meta.navigationBarHeight, dimensions.height)
}

/** [InAppUtils.showSelfHandledCampaigns] for lists read from the untyped caches. */
@Suppress("UNCHECKED_CAST")
fun InAppUtils.showSelfHandledCampaigns(
    sdkInstance: SdkInstance,
    campaigns: List<*>,
    availableCampaigns: List<*>?,
    listener: SelfHandledCampaignsListener?,
) = showSelfHandledCampaigns(sdkInstance, campaigns as List<CampaignPayload>, availableCampaigns as List<Campaign>?, listener)

/** [InAppManager.filterCampaigns] for a list read from the untyped cache. */
@Suppress("UNCHECKED_CAST")
fun InAppManager.filterCampaigns(campaigns: List<*>): List<Campaign> = filterCampaigns(campaigns as List<Campaign>)

/** [InAppManager.selectCampaign] for a list read from the untyped cache. */
@Suppress("UNCHECKED_CAST")
fun InAppManager.selectCampaign(campaigns: List<*>): Campaign? = selectCampaign(campaigns as List<Campaign>)

/** The view handler of the controller's instance. */
val InAppController2.viewHandler: CampaignViewHandler
    get() = InAppModuleFactory.getController(sdkInstance).viewHandler

/** Whether the module's first campaign sync has completed, and whether it succeeded. */
val InAppController2.initState: CampaignSyncManager
    get() = campaignSyncManager

/** Deletes what the in-app module stored for [sdkInstance]; nothing while the module is not present. */
fun InAppHandlerLoader.clearData(context: Context, sdkInstance: SdkInstance) {
    handler ?: return
    InAppModuleFactory.cacheFor(sdkInstance).clear(context)
    val repository = InAppModuleFactory.repositoryFor(context, sdkInstance)
    repository.resetData()
    InAppModuleFactory.eventStoreFor(sdkInstance).clearData(context)
    repository.clear()
    InAppModuleFactory.preferencesFor(context, sdkInstance).clearAll()
}

/** Whether stored data is encrypted with the current (V2) scheme: the instance's storage encryption flag. */
fun SdkStorageUtils.isEncryptionV2Enabled(sdkInstance: SdkInstance): Boolean = isSdkEnabled(sdkInstance)

/** The instance's stored remote config ([SdkHelper.loadRemoteConfig]). */
fun SdkHelper.load(context: Context, sdkInstance: SdkInstance): RemoteConfig = loadRemoteConfig(context, sdkInstance)
