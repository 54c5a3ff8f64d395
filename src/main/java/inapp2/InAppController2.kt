/*
 * Decides when and how in-app campaigns are shown for one SdkInstance. Each request to show a
 * general, self-handled, callback or nudge campaign is checked against in-app enablement,
 * integration readiness and campaign sync state. It is then either submitted as a job to the SDK
 * executor or parked behind a pending flag and a session-cache entry. onAppForeground and the
 * companion's onAppOpened read those flags, clear them and act on the parked listeners or
 * positions. Delayed campaigns are scheduled on a shared scheduler and recorded in the session
 * cache's delayedTasks map so they can be cancelled one at a time or all together under lock. Test
 * campaign sessions are persisted through the repository, kept alive by a 20-second polling flush,
 * and expired by checkTestCampaignSession once they are more than an hour old.
 */
package inapp2

import android.app.Activity
import android.content.Context
import sdk.SdkInstance
import app.bridge.SelfHandledCampaignsListener as BridgeListener
import app.callbacks.SyncCallback
import campaigns.Campaign
import campaigndata.CampaignData
import app.campaigns.CampaignBridge
import app.campaigns.CampaignContextMeta
import app.core.SdkUtils
import inapp3.InAppUserStateObserver
import executors.MainExecutor
import app.inapp2.InAppGlobalCache
import configmeta.InAppConfigMeta
import configmeta.HtmlConfigMeta as HtmlCampaignMeta
import configmeta.NudgeConfigMeta as NudgeCampaignMeta
import app.inapp4.BatchHelper
import integrations.IntegrationStore
import app.jobs.Job
import logging.Logger
import app.model.CampaignEvaluationStatus
import app.model.CampaignStateType
import app.model.SessionTerminationMeta
import app.model.SessionTerminationType
import app.model.StateUpdateType
import positions.InAppPosition as NudgePosition
import inapp.model.CampaignPayload
import app.payload.CampaignSyncType
import app.prefs.SharedPrefs
import app.sdk.SdkHelper
import app.listener.SelfHandledListener as InAppListenerSelfHandled
import app.sync.CampaignSyncManager
import app.testinapp.InAppEventData
import app.testinapp.TestInAppMeta
import app.util.CampaignDataStore
import app.util.CampaignMapper
import app.util.JsonSerializer
import app.util.SessionTimeoutJobFactory
import inapp.SdkCoreHelper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Controller for handling in-app messages
 */
open class InAppController2(val sdkInstance: SdkInstance) {

    companion object {

        /**
         * On app open, parked listeners are answered with empty results instead of being replayed,
         * so a caller still waiting from before the open gets a response. The first-app-open
         * preference is written on every call, whether or not anything was pending.
         */
        fun onAppOpened(controller: InAppController2, context: Context) {
            // Reset self-handled message context.
            if (controller.isPendingSelfHandled) {
                controller.sdkInstance.logger.log { "onAppOpened: reset isPendingSelfHandled" }
                controller.isPendingSelfHandled = false
                // pendingCampaigns holds a WeakReference, so get() is null if the listener has
                // been garbage collected; then nothing is delivered and the reference is not
                // cleared.
                val callback = InAppModuleFactory.sessionCache(controller.sdkInstance).pendingCampaigns.get()
                if (callback != null) {
                    // Nulls are passed in place of a campaign, which answers the parked listener
                    // without showing anything.
                    InAppUtils.showSelfHandledInApp(
                        controller.sdkInstance, null, null, callback
                    )
                    InAppModuleFactory.sessionCache(controller.sdkInstance).pendingCampaigns.clear()
                }
            }

            // Reset pending call back in-apps
            if (controller.isPendingCallbackShow) {
                controller.sdkInstance.logger.log { "onAppOpened: reset callbackInApps" }
                controller.isPendingCallbackShow = false
                // Deliver an empty result to the pending listener
                InAppModuleFactory.sessionCache(controller.sdkInstance).campaignsById.get()?.let {
                    // The listener parked in campaignsById receives an empty campaign list rather
                    // than being run through showNudge as onAppForeground does.
                    InAppUtils.showSelfHandledCampaigns(
                        controller.sdkInstance, emptyList(), null, it
                    )
                    InAppModuleFactory.sessionCache(controller.sdkInstance).pendingCampaigns.clear()
                }
            }
            // set first app open to false after
            SharedPrefs.clear()
            // Runs after any pending work has been answered and writes core_is_first_app_open as
            // false.
            SharedPrefs.get(context)
                .putBoolean("core_is_first_app_open", false)
        }
    }

    val dispatcher = BatchHelper(sdkInstance, 5)

    // Pending work deferred until campaigns are synced
    var isPendingShow = false
    /**
     * These flags are plain fields with no synchronization. onAppForeground clears each one before
     * acting on its parked work, so a replay that has to park again (showSelfHandledInApp while
     * sync is still incomplete) sets the flag again.
     */
    var isPendingSelfHandled = false
    var isPendingCallbackShow = false

    // Session state management
    var sessionPaused = false
        /**
         * Only setSessionPaused writes this, and expireTestSession is the only shown caller that
         * sets it to true.
         */
        private set


    // Session tracking
    val sessionTracker = SdkInstanceObservable()


    /**
     * Held by cancelAllDelayedInApps while it walks and clears delayedTasks; cancelDelayedInApp
     * does not take it itself.
     */
    val lock = Any()

    /**
     * Created lazily by startPeriodicCheck and shut down by stopPolling; a shut-down executor is
     * replaced with a new single-thread pool on the next start.
     */
    var pollingExecutor: ScheduledExecutorService? = null
    var executor: ScheduledExecutorService? = null

    /**
     * When set, onSessionTerminated starts a fresh test session from it, and startTestSession sets
     * it back to null.
     */
    var testCampaign: TestInAppMeta? = null


    var callback: InAppUserStateObserver? = null


    /**
     * Its hasSyncCompleted, isSyncSuccessful and isReady values decide whether show requests run
     * now or are parked; startTestSession resets it and triggers an immediate sync.
     */
    val campaignSyncManager = CampaignSyncManager(sdkInstance)

    /**
     * Cancel the delayed in-app scheduled for the given campaign
     */
    fun cancelDelayedInApp(campaignId: String) {
        // Any exception is logged and swallowed, so a failure for one campaign does not stop
        // cancelAllDelayedInApps from moving on to the next.
        try {
            // A campaign id with no entry is a no-op. The entry is not removed here;
            // cancelAllDelayedInApps clears the whole map afterwards.
            val delayedInAppData = InAppModuleFactory.sessionCache(sdkInstance).delayedTasks[campaignId]
            if (delayedInAppData != null) {
                val future = delayedInAppData.future
                sdkInstance.logger.log { "cancelDelayedInApp(): cancelling ${delayedInAppData.payload}" }
                // cancel(true) also interrupts the task if it has already started running.
                future.cancel(true)
                // isCancelled is false when the task had already completed before cancel, so
                // CANCELLED_BEFORE_DELAY is recorded only for campaigns stopped while still
                // waiting out their delay.
                if (future.isCancelled) {
                    InAppModuleFactory.deliveryLogger(sdkInstance).updateStatus(
                        delayedInAppData.payload,
                        CampaignEvaluationStatus.CANCELLED_BEFORE_DELAY
                    )
                    sdkInstance.logger.log { "cancelDelayedInApp(): cancelled ${delayedInAppData.payload}" }
                    return
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "cancelDelayedInApp(): " }
        }
    }

    /**
     * Cancel every delayed in-app and clear the delayed task cache
     */
    fun cancelAllDelayedInApps() {
        // cancelDelayedInApp does not modify the map, so iterating it here is fine. The finally
        // block empties the map even if iteration throws. Example: with entries A and B still
        // waiting, both futures are cancelled, two CANCELLED_BEFORE_DELAY updates are logged, and
        // the map ends up empty.
        synchronized(lock) {
            try {
                sdkInstance.logger.log { "cancelAllDelayedInApps(): " }
                for ((campaignId, _) in InAppModuleFactory.sessionCache(sdkInstance).delayedTasks) {
                    cancelDelayedInApp(campaignId)
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "cancelAllDelayedInApps(): " }
            } finally {
                InAppModuleFactory.sessionCache(sdkInstance).delayedTasks.clear()
            }
        }
    }

    /**
     * The in-memory test meta and state are cleared before the database work, so they stay cleared
     * even if deleting the tables fails and is only logged.
     */
    fun resetTestInAppState(context: Context) {
        sdkInstance.logger.log { "resetTestInAppState: " }
        with(InAppModuleFactory.sessionCache(sdkInstance)) {
            testCampaignMeta = null
            testCampaignState = null
        }

        val localRepository = InAppModuleFactory.repository(context, sdkInstance).localRepository
        val repositorySdkInstance = localRepository.sdkInstance
        try {
            repositorySdkInstance.logger.log { "clearTestData: Table record deleted" }
            localRepository.clearTestTables()
            // The test_inapp_meta table is deleted as well as the tables cleared by
            // clearTestTables.
            localRepository.dataAccessor.dbAdapter.deleteTable("test_inapp_meta")
        } catch (t: Throwable) {
            repositorySdkInstance.logger.log(1, t) { "clearTestData: Failed" }
        }
        sdkInstance.logger.log { "resetTestInAppState: Done" }
    }

    /*
    self-handled callback methods
     */
    fun showSelfHandledInApp(
        context: Context, callback: InAppListenerSelfHandled
    ) {
        // Has three outcomes: answer the listener with nulls when in-app is disabled or sync
        // failed, park it when sync has not finished, or submit a job when sync succeeded.
        sdkInstance.logger.log { "showSelfHandledInApp: " }
        if (!InAppModuleFactory.repository(context, sdkInstance).isInAppEnabled()) {
            InAppUtils.showSelfHandledInApp(
                sdkInstance, null, null, callback
            )
            return
        }

        val syncCompleted = campaignSyncManager.hasSyncCompleted
        // A completed but unsuccessful sync answers the listener straight away with nulls instead
        // of parking it, because no campaigns will arrive.
        if (syncCompleted && !campaignSyncManager.isSyncSuccessful) {
            sdkInstance.logger.log { "showSelfHandledInApp: Campaign sync failed" }
            InAppUtils.showSelfHandledInApp(
                sdkInstance, null, null, callback
            )
            return
        }

        // Before parking the new listener, any listener already parked is answered with nulls, so
        // only the latest one is kept. It is held weakly, so the caller must keep its own strong
        // reference or it may be collected before onAppForeground replays it.
        if (!syncCompleted) {
            sdkInstance.logger.log { "showSelfHandledInApp: Initial batch not processed yet" }
            // If initial sync hasn't happened yet, store this callback
            // We'll show it once content is fetched
            InAppModuleFactory.sessionCache(sdkInstance).pendingCampaigns.get()?.let {
                InAppUtils.showSelfHandledInApp(
                    sdkInstance, null, null, it
                )
            }
            isPendingSelfHandled = true
            // Only keep the latest callback
            InAppModuleFactory.sessionCache(sdkInstance).pendingCampaigns =
                WeakReference(callback)

            sdkInstance.logger.log {
                "showSelfHandledInApp: Stored pending callback to be shown after content fetch"
            }
            return
        }


        // The job captures the application context from SdkUtils.getAppContext rather than the
        // context the caller passed in.
        val appContext = SdkUtils.getAppContext(context)
        val job = Job("INAPP_SHOW_SELF_HANDLED_TASK", true) {
            InAppUtils.processSelfHandledInApp(appContext, sdkInstance, callback)
        }
        sdkInstance.executor.submit(job)
    }

    /**
     * Unlike the other show paths, this skips the enablement, integration and sync checks and goes
     * straight to the main executor with the caller's context.
     */
    fun showNudge(context: Context, view: BridgeListener) {
        sdkInstance.logger.log { "showNudge: $view" }
        MainExecutor.get()
            .execute {
                InAppUtils.processSelfHandledCampaigns(context, sdkInstance, view)
            }
    }

    /**
     * Check if current campaign session is still active
     * Should be called whenever activity in foreground starts
     */
    @Synchronized
    fun checkTestCampaignSession(context: Context) {
        // @Synchronized locks on this controller, so concurrent foreground checks do not expire
        // and reactivate the same session at once.
        sdkInstance.logger.log { "checkTestCampaignSession: " }
        val testCampaignMeta = InAppModuleFactory.repository(context, sdkInstance).testCampaignMeta()
        if (testCampaignMeta == null) {
            sdkInstance.logger.log { "checkTestCampaignSession: No test campaign meta" }
            return
        }
        // A test session expires one hour after it was started
        if (System.currentTimeMillis() - testCampaignMeta.timestamp > 3600000L) {
            sdkInstance.logger.log { "checkTestCampaignSession: Expiring last test campaign session" }
            expireTestSession(context)
        } else {
            // An active session is loaded into the session cache and the polling flush is started
            // again.
            InAppModuleFactory.sessionCache(sdkInstance).testCampaignMeta = testCampaignMeta
            startPeriodicCheck(context)
            sdkInstance.logger.log { "checkTestCampaignSession: Test campaign session is still active" }
        }
    }


    /**
     * Notify the lifecycle listeners about a campaign
     */
    fun showCampaign(inAppConfigMeta: InAppConfigMeta, lifecycleType: CampaignStateType) {
        // Requires a current activity; without one, listeners are not notified at all.
        sdkInstance.logger.log { "showCampaign() : $inAppConfigMeta , $lifecycleType " }
        val activity = InAppLifecycleHolder.currentActivity()
        if (activity == null) {
            sdkInstance.logger.log(1) {
                "showCampaign() : Failed to show in-app as current activity is null"
            }
            return
        }
        val campaignData = CampaignData(
            inAppConfigMeta.campaignContext,
            inAppConfigMeta.campaignId,
            inAppConfigMeta.campaignName
        )
        // The bridge gives listeners the activity together with the campaign's context, id and
        // name and the account meta.
        val bridgeListener = CampaignBridge(
            activity, CampaignContextMeta(
                campaignData,
                SdkUtils.getAccountMeta(sdkInstance)
            )
        )

        sdkInstance.logger.log { "showCampaign() : $bridgeListener" }

        // Each registered lifecycle listener is called through SdkUtils.dispatch. An empty
        // listener list makes this a no-op apart from logging.
        for (listener in InAppModuleFactory.sessionCache(sdkInstance).lifecycleListeners) {
            SdkUtils.dispatch { listener.onLifecycleChange(lifecycleType, bridgeListener) }
        }
    }

    fun handleCampaignPayload(activity: Activity, payload: CampaignPayload) {
        sdkInstance.logger.log { "handleCampaignPayload: processing $payload" }

        val applicationContext = activity.applicationContext

        // Lazy singleton with double-checked creation. The second read inside the synchronized
        // block stops two threads that both saw null from creating separate instances.
        val configChangeHandler = ConfigChangeHandler.instance ?: synchronized(ConfigChangeHandler::class.java) {
            val instance = ConfigChangeHandler.instance ?: ConfigChangeHandler()
            ConfigChangeHandler.instance = instance
            instance
        }
        try {
            sdkInstance.logger.log { "$configChangeHandler onCampaignPayloadReceived(): $payload" }
            val state = CampaignMapper.toConfigMeta(sdkInstance, payload)
            // Nudge and HTML metas go through InAppGlobalCache.set; any other meta type replaces
            // InAppGlobalCache.current directly.
            if (state !is NudgeCampaignMeta && state !is HtmlCampaignMeta) {
                InAppGlobalCache.current = state
            } else {
                InAppGlobalCache.set(state)
            }

        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$configChangeHandler onCampaignPayloadReceived(): " }
            // If mapping fails, both the current entry and the pending entries are dropped, so no
            // stale meta is left from an earlier campaign.
            InAppGlobalCache.current = null
            InAppGlobalCache.pending.clear()
        }

        // Tracking, the shown event and the state job still run even when the mapping above
        // failed.
        CampaignDataStore.trackCampaignMeta(
            applicationContext, sdkInstance,
            CampaignData(payload.campaignContext, payload.campaignId, payload.campaignName)
        )
        SdkHelper.trackShown(sdkInstance, payload.campaignId)
        val campaignId = payload.campaignId
        // The campaign state is updated to SHOWN as a job on the SDK executor; campaignId is
        // captured into a local first so the job does not read the payload.
        sdkInstance.executor.execute(
            Job("INAPP_UPDATE_CAMPAIGN_STATE_TASK", false) {
                InAppUtils.updateCampaignState(
                    applicationContext, sdkInstance,
                    StateUpdateType.SHOWN,
                    campaignId
                )
            }
        )
        // The payload is mapped a second time here, and this call is outside the try, so a mapping
        // exception reaches the caller after the state job has been queued.
        showCampaign(CampaignMapper.toConfigMeta(sdkInstance, payload), CampaignStateType.SHOWN)
    }

    /**
     * Acts on parked work in a fixed order: general show, self-handled listener, callback
     * listener, then one pending nudge. It then notifies the session tracker, flushes events,
     * processes queued triggered campaigns and marks the first app open as done.
     */
    fun onAppForeground(context: Context) {
        sdkInstance.logger.log { "onAppForeground: " }

        // Process any pending in-app messages
        if (isPendingShow) {
            sdkInstance.logger.log(3) {
                "onAppForeground: Processing pending in-app message"
            }
            isPendingShow = false
            // Same double-checked lazy singleton creation as the ConfigChangeHandler lookup.
            val sdkCoreHelper = SdkCoreHelper.instance ?: synchronized(SdkCoreHelper::class.java) {
                val instance = SdkCoreHelper.instance ?: SdkCoreHelper()
                SdkCoreHelper.instance = instance
                instance
            }
            sdkCoreHelper.resetContext(context, sdkInstance.config.sdkKey)
        }

        // Process any pending self-handled callback
        if (isPendingSelfHandled) {
            sdkInstance.logger.log(3) {
                "onAppForeground: Processing pending self-handled callback"
            }
            // The flag is cleared before the listener is replayed; if sync is still incomplete,
            // showSelfHandledInApp sets it again.
            isPendingSelfHandled = false
            InAppModuleFactory.sessionCache(sdkInstance).pendingCampaigns.get()?.let {
                showSelfHandledInApp(context, it)
                // The weak reference is cleared after the replay, whatever the replay did.
                InAppModuleFactory.sessionCache(sdkInstance).pendingCampaigns.clear()
            }
        }

        // Process any pending call back in-apps
        if (isPendingCallbackShow) {
            sdkInstance.logger.log(3) {
                "onAppForeground: Processing pending callback in-apps"
            }
            isPendingCallbackShow = false
            InAppModuleFactory.sessionCache(sdkInstance).campaignsById.get()?.let {
                // The listener parked in campaignsById is handed to showNudge, which posts it to
                // the main executor.
                showNudge(context, it)
                InAppModuleFactory.sessionCache(sdkInstance).campaignsById.clear()
            }
        }

        // Process any pending nudges
        if (isPendingNudge) {
            isPendingNudge = false
            // processPendingNudges takes just the first queued position on each call.
            processPendingNudges(context)
        }

        sessionTracker.notifyForeground(sdkInstance)
        InAppModuleFactory.eventDispatcher(sdkInstance).flush()

        // Process any pending trigger-based campaigns
        val triggeredHandler = InAppModuleFactory.triggeredHandler(context, sdkInstance)
        val handlerSdkInstance = triggeredHandler.sdkInstance
        handlerSdkInstance.logger.log { "onAppForeground: checking pending triggered campaigns" }
        // If processing throws, clear() is skipped, so the triggered campaigns stay queued for the
        // next foreground.
        val pendingCampaigns = triggeredHandler.pendingCampaigns
        try {
            if (pendingCampaigns.isNotEmpty()) {
                handlerSdkInstance.logger.log { "onAppForeground: processing pending triggered campaigns" }
                triggeredHandler.processPendingCampaigns(pendingCampaigns)
                pendingCampaigns.clear()
            }
        } catch (t: Throwable) {
            handlerSdkInstance.logger.log(1, t) { "onAppForeground: " }
        }

        // set first app open to false after
        SharedPrefs.clear()
        SharedPrefs.get(context)
            .putBoolean("core_is_first_app_open", false)
    }

    /**
     * Explicitly handle test session expiry
     * Should be called when session has expired
     */
    fun expireTestSession(context: Context) {
        // The session is marked paused before the stored meta is checked, so it ends up paused
        // even when there is no test campaign to time out.
        sdkInstance.logger.log { "expireTestSession: " }
        setSessionPaused(true)
        val lastActiveTestCampaignData = InAppModuleFactory.repository(context, sdkInstance).testCampaignMeta()
        if (lastActiveTestCampaignData == null) {
            return
        }
        sdkInstance.logger.log { "expireTestSession: Submitting session timeout job" }
        // The timeout job carries the last stored test meta with type SESSION_TIMEOUT and runs on
        // the SDK executor, not on the calling thread.
        sdkInstance.executor.submit(
            SessionTimeoutJobFactory.create(
                context, sdkInstance, SessionTerminationMeta(
                    SessionTerminationType.SESSION_TIMEOUT, lastActiveTestCampaignData
                )
            )
        )
        sdkInstance.logger.log { "expireTestSession: Expired test campaign session" }
    }

    fun onSessionTerminated(context: Context, sessionTerminationMeta: SessionTerminationMeta) {
        sdkInstance.logger.log {
            "onSessionTerminated: $sessionTerminationMeta"
        }
        // startTestSession sets testCampaign to null, so a later termination does not start the
        // same test session again.
        testCampaign?.let { startTestSession(context, it) }
    }

    /**
     * Process any pending nudge requests
     */
    fun processPendingNudges(context: Context) {
        // Takes the nudge queue first in, first out, one entry per call. Example: with [top,
        // bottom] queued, top is removed and shown and [bottom] is left. If sync is still not
        // ready, showNudgeAtPosition appends top to the end again.
        try {
            sdkInstance.logger.log(3) { "processPendingNudges: " }
            val pendingNudges = InAppModuleFactory.sessionCache(sdkInstance).pendingNudgeCalls

            if (pendingNudges.isNotEmpty()) {
                // Process the first pending nudge
                val nudgePosition = pendingNudges[0]
                // remove(element) drops the first equal entry, which is index 0 here.
                pendingNudges.remove(nudgePosition)

                sdkInstance.logger.log(3) {
                    "processPendingNudges: showing pending nudge $nudgePosition"
                }

                showNudgeAtPosition(context, nudgePosition)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "processPendingNudges: " }
        }
    }

    /**
     * Handle scheduled in-app display with inherited delay
     */
    fun scheduleCampaign(
        context:Context,
        campaign: Campaign,
        payload: CampaignPayload,
        listener: InAppListenerSelfHandled?
    ) {
        // The delay is in seconds, so a timing.delay of 5 runs dispatch about five seconds later
        // on SchedulerHolder.executor.
        try {
            sdkInstance.logger.log {
                "scheduleCampaign: $payload $campaign"
            }

            val runnable = Runnable {
                dispatch(context, campaign, payload, listener)
            }
            val delayInApp = SchedulerHolder.executor.schedule(
                runnable, campaign.data.timing.delay, TimeUnit.SECONDS
            )

            sdkInstance.logger.log {
                "scheduleCampaign: scheduled $payload"
            }

            // The future is stored under the campaign id so cancelDelayedInApp and setInAppContext
            // can cancel it; scheduling the same id again replaces the earlier entry.
            InAppModuleFactory.sessionCache(sdkInstance).delayedTasks[payload.campaignId] =
                DelayedInAppData(payload, delayInApp)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "scheduleCampaign: failed for $payload" }
        }
    }

    /*
   Polling related methods
    */
    fun startPeriodicCheck(context: Context) {
        // Flushes the event dispatcher every 20 seconds, starting after the first 20. Fixed delay
        // means each run starts 20 seconds after the previous one finishes.
        try {
            sdkInstance.logger.log { "startPeriodicCheck: " }
            val pollingRunnable = Runnable {
                InAppModuleFactory.eventDispatcher(sdkInstance).flush()
            }

            Logger.log { "startPeriodicCheck: scheduling polling" }
            // Replaces the executor after stopPolling has shut it down, since a shut-down executor
            // rejects new tasks.
            if (pollingExecutor == null || pollingExecutor!!.isShutdown) {
                pollingExecutor = Executors.newScheduledThreadPool(1)
            }

            // Schedule with fixed delay of 20 seconds
            pollingExecutor?.scheduleWithFixedDelay(
                pollingRunnable, 20L, 20L, TimeUnit.SECONDS
            )
        } catch (t: Throwable) {
            Logger.log(1, t) { "startPeriodicCheck: " }
        }
    }

    fun showInAppIfReady(context: Context) {
        // Any exception in the checks or submission is logged and swallowed.
        try {
            val appContext = SdkUtils.getAppContext(context)
            sdkInstance.logger.log { "showInAppIfReady: " }

            val isIntegrationEnabled = IntegrationStore.get(sdkInstance).config.enabled

            val executor = sdkInstance.executor

            // While the integration is disabled, the request is resubmitted to the SDK executor
            // with no delay or limit, and keeps repeating until the config reports enabled.
            if (!isIntegrationEnabled) {
                sdkInstance.logger.log(3) { "showInAppIfReady: SDK not ready, retrying later" }
                executor.submitRunnable {
                    showInAppIfReady(appContext)
                }
                return
            }

            val activity = InAppLifecycleHolder.currentActivity()
            if (activity == null) {
                sdkInstance.logger.log(1) { "showInAppIfReady: current activity is null" }
                return
            }

            // Get current screen data
            val existingScreenData = InAppModuleFactory.sessionCache(sdkInstance).screenData
            val currentScreenName = InAppLifecycleHolder.currentScreenName()
            val orientation = InAppUtils.getOrientation(activity)

            // Stored screen data that does not match the current screen stops processing
            val hasDataAlreadyBeenProcessedForScreen: Boolean
            // Example: stored ("Home", orientation 1) and current ("Cart", 1) have a name set and
            // names that differ, so this is true and processing stops. A fully matching screen
            // gives false and continues. A stored name of null with orientation -1 also gives
            // false.
            if (existingScreenData != null) {
                hasDataAlreadyBeenProcessedForScreen =
                    (existingScreenData.name != null || existingScreenData.orientation != -1) && (existingScreenData.name != currentScreenName || existingScreenData.orientation != orientation);
            } else {
                hasDataAlreadyBeenProcessedForScreen = false
            }


            if (hasDataAlreadyBeenProcessedForScreen) {
                sdkInstance.logger.log { "start: already processed screen $currentScreenName" }
                return
            }

            sdkInstance.logger.log { "start: processing...." }

            // Dispatch an event for in-app messages being triggered
            val eventData = InAppEventData(
                "SHOW_INAPP_TRIGGERED", InAppUtils.getSdkUserInfo(sdkInstance)
            )
            sdkInstance.logger.log { "start: tracking $eventData" }
            InAppModuleFactory.eventDispatcher(sdkInstance).dispatch(eventData)

            // Update screen data cache
            with(InAppModuleFactory.sessionCache(sdkInstance)) {
                // The screen cache is overwritten before the pause, enablement and sync checks, so
                // a request that returns or parks below still records the current screen.
                screenData = ScreenData(
                    InAppLifecycleHolder.currentScreenName(),
                    InAppUtils.getOrientation(activity),
                    0,
                    false
                )
            }

            // Check if app is paused
            if (InAppLifecycleHolder.isPaused) {
                sdkInstance.logger.log {
                    "start: app is paused"
                }
                return
            }

            // Check if in-app is enabled
            if (!InAppModuleFactory.repository(appContext, sdkInstance).isInAppEnabled()) {
                return
            }

            // Check if we're ready to show in-apps
            if (!campaignSyncManager.isReady()) {
                sdkInstance.logger.log {
                    "start: campaigns not synced yet, show is pending"
                }
                // onAppForeground picks this flag up and calls SdkCoreHelper.resetContext.
                isPendingShow = true
                return
            }


            val job = Job("INAPP_SHOW_TASK", true) {
                InAppUtils.showGeneralInApp(appContext, sdkInstance)
            }
            executor.submit(job)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "showInAppIfReady: " }
        }

    }



    var isPendingNudge = false


    // Show a nudge at a specific position
    fun showNudgeAtPosition(context: Context, inAppPosition: NudgePosition) {
        // Any exception in the checks or submission is logged and swallowed.
        try {
            sdkInstance.logger.log { "showNudgeAtPosition: $inAppPosition" }

            val appContext = context.applicationContext
            val isIntegrationEnabled = IntegrationStore.get(sdkInstance).config.enabled


            val executor = sdkInstance.executor

            // While the integration is disabled, the request is resubmitted to the SDK executor
            // with no delay or limit, the same way as in showInAppIfReady.
            if (!isIntegrationEnabled) {
                sdkInstance.logger.log(3) { "showNudgeAtPosition: SDK not ready, retrying later" }

                executor.submitRunnable {
                    showNudgeAtPosition(appContext, inAppPosition)
                }
                return
            }

            // Track the nudge triggered event
            SdkHelper.trackNudgeTriggered(sdkInstance, inAppPosition)

            // Check if in-app is enabled
            if (!InAppModuleFactory.repository(appContext, sdkInstance).isInAppEnabled()) {
                return
            }


            // Check if we're ready to show nudges
            if (!campaignSyncManager.isReady()) {
                sdkInstance.logger.log { "showNudgeAtPosition: campaigns not synced yet, nudge is pending" }
                // The position is appended to pendingNudgeCalls; later foregrounds show these one
                // at a time.
                isPendingNudge = true
                // Instead of tracking page name and position, add to a list of pending nudges
                InAppModuleFactory.sessionCache(sdkInstance).pendingNudgeCalls.add(
                    inAppPosition
                )
                return
            }

            sdkInstance.logger.log { "showNudgeAtPosition: submitting nudge task" }

            val job = Job("INAPP_SHOW_NUDGE_TASK", false) {
                InAppUtils.showNudges(appContext, sdkInstance, inAppPosition)
            }
            executor.submit(job)

        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "showNudgeAtPosition: " }
        }
    }


    /**
     * Check and show campaigns
     */
    fun checkTriggerBasedCampaigns(context: Context,eligibleTriggeredCampaigns: LinkedHashMap<String, Campaign>) {
        try {
            sdkInstance.logger.log {
                "checkTriggerBasedCampaigns: $eligibleTriggeredCampaigns"
            }

            val executor = sdkInstance.executor

            val appContext = SdkUtils.getAppContext(context)
            // campaignMeta is read when this method is called, not when the job runs, so a later
            // change to the session cache does not affect this job.
            val campaignMeta = InAppModuleFactory.sessionCache(sdkInstance).campaignMeta
            val job = Job("INAPP_CHECK_AND_SHOW_TRIGGER_BASED_TASK", false) {
                InAppUtils.showTriggeredCampaigns(appContext, sdkInstance, eligibleTriggeredCampaigns, campaignMeta)
            }
            executor.submit(job)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "checkTriggerBasedCampaigns: " }
        }
    }

    fun stopPolling() {
        sdkInstance.logger.log { "stopPolling: " }
        // shutdownNow stops the scheduled flush; startPeriodicCheck creates a new pool if polling
        // is started again.
        if (pollingExecutor != null && !pollingExecutor!!.isShutdown) {
            sdkInstance.logger.log { "stopPolling: shutting down polling executor" }
            pollingExecutor?.shutdownNow()
        }
    }

    /**
     * Start a test session for a test campaign
     */
    fun startTestSession(context: Context, testCampaignMeta: TestInAppMeta) {
        try {
            sdkInstance.logger.log {
                "startTestSession: $testCampaignMeta"
            }

            // The copy gets the current time as its timestamp, so the one-hour expiry checked by
            // checkTestCampaignSession counts from this start.
            val newTestCampaignMeta = TestInAppMeta(
                campaignId = testCampaignMeta.campaignId,
                campaignAttributes = testCampaignMeta.campaignAttributes,
                timestamp = System.currentTimeMillis(),
                testInAppVersion = testCampaignMeta.testInAppVersion,
            )


            InAppModuleFactory.repository(context, sdkInstance).storeTestMeta(
                JsonSerializer.serialize(newTestCampaignMeta).toString()
            )

            // The session cache gets the meta that was passed in, with its original timestamp, not
            // the restamped copy that was persisted.
            InAppModuleFactory.sessionCache(sdkInstance).testCampaignMeta = testCampaignMeta

            // Mark interim session started
            SdkHelper.trackTestInAppEvent(
                sdkInstance, InAppEventData(
                    "TEST_INAPP_SESSION_STARTED", InAppUtils.getSdkUserInfo(sdkInstance)
                )
            )

            // Mark interim nudge shown
            SdkHelper.trackTestInAppEvent(
                sdkInstance, InAppEventData(
                    "TEST_INAPP_NOTIFICATION_CLICKED", InAppUtils.getSdkUserInfo(sdkInstance)
                )
            )

            // Start session polling
            startPeriodicCheck(context)

            // This sync passes no external callback, so its success or failure is only logged.
            campaignSyncManager.reset()
            // Fetch and cache campaign content
            campaignSyncManager.sync(
                context,
                CampaignSyncType.IMMEDIATE,
                null,
                { sdkInstance.logger.log { "startTestSession: campaign sync succeeded" } },
                { sdkInstance.logger.log { "startTestSession: campaign sync failed" } },
            )

            InAppModuleFactory.eventDispatcher(sdkInstance).flush()

            // Clear test campaign meta from memory
            testCampaign = null

            sdkInstance.logger.log {
                "startTestSession: started $newTestCampaignMeta"
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "startTestSession: " }
        }
    }

    // Enhanced sync method with more options
    fun syncCampaigns(context: Context, syncType: CampaignSyncType, callback: SyncCallback?) {
        sdkInstance.logger.log {
            "syncCampaigns: $callback"
        }
        // The caller's callback is passed through to the sync manager alongside the two logging
        // lambdas.
        campaignSyncManager.sync(
            context,
            syncType,
            callback,
            { sdkInstance.logger.log { "syncCampaigns: campaign sync succeeded" } },
            { sdkInstance.logger.log { "syncCampaigns: campaign sync failed" } },
        )
    }

    /**
     * Set context for in-app targeting
     * @param inAppContext Set of context values
     */
    fun setInAppContext(inAppContext: Set<String>) {
        // The new context is stored first. Cancelling the delayed in-apps is then queued on the
        // SDK executor, so a delayed campaign whose timer fires before that job runs can still be
        // dispatched.
        try {
            sdkInstance.logger.log { "setInAppContext: $inAppContext" }

            // Update context in the session cache
            InAppModuleFactory.sessionCache(sdkInstance).inAppContext = inAppContext

            sdkInstance.executor.submitRunnable {
                cancelAllDelayedInApps()
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "setInAppContext: " }
        }
    }

    /**
     * Mark the session as paused or resumed
     */
    fun setSessionPaused(paused: Boolean) {
        // The only shown writer of sessionPaused; no other state changes with it.
        sdkInstance.logger.log {
            "setSessionPaused: $paused"
        }
        sessionPaused = paused
    }
}
