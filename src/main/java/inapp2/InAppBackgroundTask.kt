/*
 * Runs one background job chosen by kind: lifecycle handling (0), app-open refresh with throttled
 * HTML asset cleanup (1), a sync when one is due (2), picking and showing a campaign (3),
 * integration processing (4), a foreground flush (5), or, for any other kind, scheduling a
 * background sync. Branches 1 to 3 catch any Throwable and log it, so a failure there ends the job
 * quietly instead of escaping run(). The other branches let exceptions propagate to whatever runs
 * the task.
 */
package inapp2

import logging.Logger
import sdk.SdkInstance
import assets.DeviceAddPayload
import android.content.Context
import app.inapp4.InAppManager
import integrations.IntegrationStore
import app.reports.sync.SyncTrigger as SyncReason
import app.reports.sync.SyncScheduler
import java.util.concurrent.ScheduledExecutorService
import app.core.SdkUtils
import triggermodel.TriggerPoint
import logmessages.DeviceAddLogMessage

class InAppBackgroundTask(val sdkInstance: SdkInstance, val context: Context, val kind: Int) : Runnable {
    /**
     * Takes the same values with context first; both constructors end with identical fields.
     */
    constructor(context: Context, sdkInstance: SdkInstance, kind: Int) : this(sdkInstance, context, kind)

    override fun run() {
        when(kind){
            0 ->  InAppModuleFactory.getLifecycleHandler(sdkInstance).handle(context)
            1 -> {
                val deviceAddPayload = DeviceAddPayload(context, sdkInstance)
                val storage = deviceAddPayload.repository
                try {
                    Logger.log(sdkInstance.logTag, 0, null, null, DeviceAddLogMessage(12, deviceAddPayload), 7)
                    val now = SdkUtils.currentSeconds()
                    // Cleanup runs at most once per 900 units of currentSeconds(): with a stored
                    // time of 1000 it runs at now 1901 but not at 1900, and the default 0 lets the
                    // first run delete once now exceeds 900.
                    if (storage.localStore.i.preferences.getLong("inapp_html_assets_delete_time", 0L) + 900 < now) {
                        deviceAddPayload.deleteHtmlAssets()
                        // The new time is stored only after deletion returns, so a throwing
                        // deletion leaves the old time and the next run tries again.
                        storage.localStore.i.preferences.putLong("inapp_html_assets_delete_time", now)
                    }
                    // Campaign data is refreshed before the app-open trigger is fired on the same
                    // controller.
                    InAppModuleFactory.getController(sdkInstance).refresh(context)
                    InAppModuleFactory.getController(sdkInstance).onTrigger(context, TriggerPoint.APP_OPEN, null)
                } catch (e: Throwable) {
                    Logger.log(sdkInstance.logTag, 1, e, null, DeviceAddLogMessage(13, deviceAddPayload), 4)
                }
            }
            2 -> {
                val payload = InAppModuleFactory.getSyncHandler(sdkInstance)
                val handlerSdk = payload.sdkInstance
                try {
                    val sdkMetrics = InAppModuleFactory.getRepository(context, handlerSdk)
                    if (InAppUtils.isSyncRequired(context, handlerSdk)) {
                        payload.sync(context)
                        // Marked synced only after sync returns normally; if sync throws, the
                        // catch skips this and the sync stays due.
                        sdkMetrics.markSynced()
                    }
                } catch (e: Throwable) {
                    Logger.log(handlerSdk.logTag, 1, e, null, HandlerLogMessage(12, payload), 4)
                }
            }
            3 -> {
                val inAppManager = InAppManager(context, sdkInstance)
                try {
                    Logger.log(sdkInstance.logTag, 0, null, null, ManagerLogMessage(17, inAppManager), 7)
                    if (InAppUtils.isInAppAllowed(context, sdkInstance)) {
                        InAppUtils.syncAppOpenData(context, sdkInstance)
                        val selectCampaign = inAppManager.selectCampaign(InAppModuleFactory.getCache(sdkInstance).lastShownCampaign as List<*>)
                        // With no campaign selected, nothing is fetched or shown; only a warning
                        // is logged.
                        if ((selectCampaign == null)) {
                            Logger.log(sdkInstance.logTag, 1, null, null, ManagerLogMessage(21, inAppManager), 6)
                        } else {
                            Logger.log(sdkInstance.logTag, 0, null, null, CampaignInfoLog(inAppManager, selectCampaign, 3), 7)
                            val fetchCampaign = inAppManager.fetchCampaign(selectCampaign, null)
                            if ((fetchCampaign == null)) {
                                Logger.log(sdkInstance.logTag, 1, null, null, ManagerLogMessage(20, inAppManager), 6)
                            } else if (InAppUtils.isSelfHandled(selectCampaign)) {
                                Logger.log(sdkInstance.logTag, 0, null, null, ManagerLogMessage(18, inAppManager), 7)
                                InAppModuleFactory.getController(sdkInstance).processCampaign(context, selectCampaign, fetchCampaign, null)
                            } else {
                                (inAppManager.third as InAppController2).dispatcher.show(context, selectCampaign, fetchCampaign)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    val message = ManagerLogMessage(19, inAppManager)
                    Logger.log(sdkInstance.logTag, 1, e, null, message, 4)
                }
            }
            4 -> IntegrationStore.getHandler(context, sdkInstance).process()
            5 -> IntegrationStore.getDataSync(sdkInstance).flush(context, SyncReason.APP_FOREGROUND_PERIODIC_FLUSH)
            else -> {
                val executor: ScheduledExecutorService = SyncScheduler.scheduler
                val applicationContext = context.applicationContext
                // Scheduling uses the application context, not the context given to the task.
                SyncScheduler.schedule(applicationContext, sdkInstance, SyncReason.APP_BACKGROUND)
            }
        }
    }
}
