/*
 * Runs one of about thirty unrelated jobs, chosen by an integer, using three untyped values
 * captured when the task is built. The jobs include in-app campaign selection and display, SDK
 * start-up, HTTP callback delivery, performance record dispatch, surface sync, disk cache writes
 * and analytics logging. run() casts each value back to the type the chosen branch expects, so a
 * caller must place the values in the order that branch reads them, or a ClassCastException is
 * thrown when the task runs. The task keeps no mutable state of its own: its fields are read-only,
 * and all shared state lives in the singletons, caches and factories each branch reaches. One
 * branch schedules another SdkTask: the self-handled campaign request queues kind 4 on the
 * instance's task handler.
 */
package app.dispatch

import activity.ActivityLifecycleHandler
import activity.ActivityLogMessage
import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.Pair
import android.view.ActionMode
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import app.inapp.dispatch.ActionDispatcher
import app.jobs.EncryptionStateLogMessage
import app.jobs.Job
import app.jobs.execute
import callbacks.ClickActionListener
import app.util.SdkStorageUtils
import app.util.Validation
import com.google.common.base.Preconditions
import cache.CacheKey
import callbacks.SyncCallback
import campaigns.Campaign
import clickdata.ClickData as ActionData
import collect.FrozenList
import collect.FrozenListBuilder
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.moengage.core.internal.push.PushManager
import app.measurement.SdkHelper as RemoteConfigLoader
import configmeta.GeneralConfigMeta
import configmeta.HtmlConfigMeta
import configmeta.InAppConfigMeta
import configmeta.NudgeConfigMeta
import logconfig.LogConfig as ModuleConfig
import configmodel.NetworkEncryptionConfig
import debugger.DebuggerConfig as DebuggerLogConfig
import debugconfig.RemoteLogSource
import environment.EnvironmentHandler
import environment.EnvironmentLogMessage
import app.environment.SdkEnvironment as Environment
import errors.MissingModuleException
import app.concurrent.FutureCompleter
import utils.GlobalState
import executors.MainExecutor
import html.GeneralLogMessage
import html.HtmlJavaScriptInterface
import html.InAppWebView
import html.InAppWebViewClient
import inapp.view.BaseInAppViewEngine as HtmlViewEngine
import htmlview.HtmlViewLogMessage
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import imagecache.DiskCacheWriter
import images.EncodedImage
import app.inapp2.CampaignLogMessage
import inapp2.CampaignsLogMessage
import inapp2.OrientationChangeLogMessage
import inapp2.ConfigChangeHandler as ConfigurationChangeHandler
import inapp2.ControllerLogMessage
import inapp2.EnvironmentStartLogMessage
import inapp2.FailureReasonMappings
import inapp2.InAppLifecycleHolder as InAppActivityTracker
import inapp2.InAppController2
import inapp2.TriggeredInAppHandler
import inapp2.InAppErrorReporter
import inapp2.InAppModuleFactory
import inapp2.InAppShowRunnable
import inapp2.InAppStateLogMessage
import inapp2.InAppUtils
import inapp2.NotifierLogMessage
import inapp2.ProcessorLogMessage
import inapp2.SelectedCampaignLogMessage
import testinapp.TestInAppHandler
import inapp2.TestInAppLogMessage
import inapp2.TriggerLogMessage
import core.inapp.InAppHandlerLoader as InAppModuleManager
import initialisation.ConfigCondition
import integration.CoreController
import initialisation.CoreLogMessage
import integration.IntegrationStore
import lifecycle.InAppStateObserver
import app.listener.SelfHandledListener as SelfHandledCampaignListener
import logconfig.LogConfig
import logging.LogMessages
import logging.Logger
import logging.RemoteLogManager
import mediaqueue.PeriodQueueTracker
import messages.MultiLogMessage
import messages.SurfaceCompat
import migration.MigrationHandler
import sdk.SdkInstance
import observers.ObserverProvider
import partner.IntegrationPartner
import payloads.SelfHandledPayload
import perfmetrics.AppProcessState
import perfmetrics.GaugeMetric
import perfmetrics.NetworkRequestMetric
import perfmetrics.PerfRecord
import perfmetrics.TraceMetric
import perftransport.PerfTransport
import personalization.Personalization
import positions.InAppPosition
import prefs.PreferenceStore as StorageProvider
import pushamp.PushAmpHolder as PushAmpManager
import remoteconfig.RemoteConfig
import remoteconfigdata.ConfigContainer
import repolog.LocalRepositoryLogMessage
import sdkcore.ActivityMeta
import sdkcore.StorageUpgrader
import app.inapp4.InAppManager as TaskProcessor
import app.bridge.SelfHandledCampaignsListener
import session.SessionLogMessage
import source.MediaLoadInfo
import source.PeriodId
import statemodel.CampaignStatus
import app.model.SessionTerminationMeta
import storage.EncryptionState
import storage.StorageEncryption
import storageprefs.MigrationLogMessage
import storageprefs.SharedPrefsProvider
import surface.SurfaceSyncHelper
import surfacesync.SyncGroups
import surfacesync.SyncRunnable
import sync.SyncHandler
import reports.SyncTrigger
import testinapp.TestInAppCampaignData
import testinapp.TestInAppEventData
import testlog.TestEventLogMessage
import toolbar.FloatingToolbar
import toolbar.ToolbarActionModeCallback
import toolbar.ToolbarCallback
import toolbar.ToolbarSession
import tracking.SessionTracker
import transactions.TransactionFactory
import trigger.TriggerEvaluator
import inapp2.TriggerFailureReason as CampaignFailureReason
import triggermodel.TriggerPoint
import coreutils.CoreUtils
import toolbar.ActionModeSlot
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

// `kind` selects the action that runs with the three captured values.
class SdkTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Dispatches on kind. Values 0 to 28 map to the branches below, and any other value, including
     * negatives, reaches the image-processor branch at the end. run() catches nothing itself. A
     * cast failure, or an exception from a branch without its own try, reaches whatever thread
     * runs the task.
     */
    override fun run() {
        when (kind) {
            // Kind 0 expects a QueueUpdateListener, a FrozenListBuilder and the reading PeriodId,
            // in that order.
            0 -> updateMediaPeriodQueue()
            1 -> {
                // Kind 1 expects a ForwardingEventListener first, whose parent's collector
                // receives the change, and an android.util.Pair second.
                val collector = (first as ForwardingEventListener).parent.collector
                val periodInfo = second as Pair<*, *>
                // The Pair members and the third value are cast to nullable types, so null
                // components pass through unchanged. A non-null member of another type throws.
                collector.onMediaDataChanged(periodInfo.first as Int?, periodInfo.second as PeriodId?, third as MediaLoadInfo?)
            }
            // Kind 2 expects a SurfaceSyncHelper, the SurfaceView to sync and the SyncCallback to
            // run once the group is set up.
            2 -> addToSurfaceSyncGroup()
            3 -> dispatchAction()
            4 -> fetchSelfHandledCampaigns()
            5 -> onSessionTerminated()
            6 -> showTriggeredInApp()
            7 -> showInAppIfRequired()
            8 -> showNudgeForPosition()
            9 -> getSelfHandledCampaigns()
            // Kind 10 calls the controller directly with the position from third and the context
            // from second.
            10 -> {
                val controller = first as InAppController2
                val inAppPosition = third as InAppPosition
                val context = second as Context?
                controller.showNudgeAtPosition(context!!, inAppPosition)
            }
            11 -> showTestInApp()
            12 -> handleCampaignFailure()
            13 -> initialiseSdk()
            14 -> {
                // The call is read from the i field of the first value, and the callback from the
                // second.
                val call = (first as io.sentry.internal.debugmeta.c_2).i as HttpCall
                // Cancellation is checked at delivery time rather than when the response arrived.
                // A call canceled in between reports onFailure with an IOException("Canceled"),
                // and the response in third is dropped.
                val canceled = call.callState.isCanceled()
                val callback = second as HttpCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse?)
                }
            }
            // Kind 15 always reports failure. The Throwable comes from third and may be null,
            // since it is cast as nullable.
            15 -> {
                val call = (first as io.sentry.internal.debugmeta.c_2).i as HttpCall
                val failure = third as Throwable?
                (second as HttpCallback).onFailure(call, failure)
            }
            16 -> loadAssetsInWebView()
            17 -> trackAppOpen()
            18 -> writeToDiskCache()
            19 -> handleRemoteLogSource()
            // Kind 20 passes the campaign id (second) and trigger point (third) to the evaluator
            // in first. Nothing is caught around the evaluation.
            20 -> {
                val evaluator = first as TriggerEvaluator
                val campaignId = second as String
                val triggerPoint = third as TriggerPoint
                evaluator.evaluate(campaignId, triggerPoint)
            }
            // The three values are cast to nullable types and passed unchanged to the static
            // helper.
            21 -> SessionManager.b(first as SessionManager?, second as Context?, third as PerfSession?)
            // Kinds 22 to 28 follow the same pattern: each private method below reads first,
            // second and third in the order its casts show.
            22 -> signalCondition()
            23 -> sendConfigurationOption()
            24 -> sendAlternateOption()
            25 -> sendRecordOption()
            26 -> startContextualActionMode()
            27 -> logPersonalizationAssignment()
            28 -> runSurfaceProcessing()
            else -> InternalImageProcessor.b(
                first as InternalImageProcessor?,
                second as ImageProcessor.Request?,
                third as FutureCompleter?,
            )
        }
    }

    /**
     * Refreshes the player's period queue tracker. The builder is built once into the new queue.
     * Only a non-empty queue moves the playing and reading periods; an empty one keeps their
     * previous values. Example: queue [A, B] with third = B sets playing = A and reading = B.
     */
    private fun updateMediaPeriodQueue() {
        val listener = first as QueueUpdateListener
        val queue = (second as FrozenListBuilder).build()
        val collector = listener.collector
        val player = collector.player
        val tracker = collector.queueTracker
        tracker.periodQueue = FrozenList.copyOf(queue)
        // With an empty queue the third value is never cast, so it may be of any type or null.
        if (!queue.isEmpty()) {
            tracker.playingPeriod = queue[0] as PeriodId
            val readingPeriod = third as PeriodId
            tracker.readingPeriod = readingPeriod
        }
        // The current period is computed only when the tracker has none, so a period already set
        // survives every queue update.
        if (tracker.currentPeriod == null) {
            tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                player,
                tracker.periodQueue,
                tracker.playingPeriod,
                tracker.period,
            )
        }
        // This runs last so the timeline update sees the new queue, playing, reading and current
        // periods together.
        tracker.updateTimelines(player.getCurrentTimeline())
    }

    /**
     * Joins the view's root surface control to a fresh sync group. When the root surface control
     * is null, nothing happens: no group is created and the callback in third never runs.
     */
    private fun addToSurfaceSyncGroup() {
        val syncHelper = first as SurfaceSyncHelper
        val rootSurfaceControl = (second as SurfaceView).rootSurfaceControl
        if (rootSurfaceControl != null) {
            val group = SyncGroups.newSyncGroup()
            // The new group is stored on the helper before anything is added to it, so the helper
            // always refers to the group being filled.
            syncHelper.syncGroup = group
            // checkState throws IllegalStateException when add returns false. In that case the
            // callback and the draw transaction below are skipped.
            Preconditions.checkState(group.add(rootSurfaceControl, SyncRunnable(0)))
            (third as SyncCallback).run()
            SurfaceCompat.applyTransactionOnDraw(rootSurfaceControl, TransactionFactory.newTransaction())
        }
    }

    /**
     * Kind 3 hands the action data to the app's click listener. Any Throwable from the listener is
     * caught and logged at level 1 through the dispatcher's SDK instance, so it never reaches the
     * executing thread.
     */
    private fun dispatchAction() {
        val listener = first as ClickActionListener
        val data = second as ActionData
        val dispatcher = third as ActionDispatcher
        try {
            listener.onActionPerformed(data)
        } catch (t: Throwable) {
            (dispatcher.instance as SdkInstance).logger.log(1, t, message = NotifierLogMessage(1, dispatcher))
        }
    }

    /**
     * Kind 4, also queued by the self-handled campaign request below. The listener gets an empty
     * list when in-app is not allowed or when no cached campaign survives filtering. Otherwise it
     * gets the fetched self-handled data together with the filtered campaigns. If anything throws,
     * the failure is only logged with message 16 and the listener is not called.
     */
    private fun fetchSelfHandledCampaigns() {
        val context = first as Context
        val sdkInstance = second as SdkInstance
        val listener = third as SelfHandledCampaignsListener
        val processor = TaskProcessor(context, sdkInstance)
        try {
            sdkInstance.logger.log(message = ProcessorLogMessage(15, processor))
            if (!InAppUtils.isInAppAllowed(context, sdkInstance)) {
                InAppUtils.showSelfHandledCampaigns(sdkInstance, emptyList(), null, listener)
            } else {
                // App-open data is synced before the campaign cache is read and filtered.
                InAppUtils.syncAppOpenData(context, sdkInstance)
                // Filtering works on the in-app cache shared per SDK instance. The same list is
                // later passed to fetchCampaigns, and then to the listener as the campaigns
                // argument.
                val campaigns = processor.filterCampaigns(InAppModuleFactory.cacheFor(sdkInstance).campaigns as List<*>)
                if (campaigns.isEmpty()) {
                    InAppUtils.showSelfHandledCampaigns(sdkInstance, emptyList(), null, listener)
                } else {
                    sdkInstance.logger.log(message = CampaignsLogMessage(processor, campaigns))
                    InAppUtils.showSelfHandledCampaigns(
                        sdkInstance,
                        processor.fetchCampaigns(campaigns).selfHandledData as List<*>,
                        campaigns,
                        listener,
                    )
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ProcessorLogMessage(16, processor))
        }
    }

    /**
     * Kind 5 resets in-app session state when a session ends. The module factory is looked up
     * again at each step, so every step sees the current controller for the handler's instance.
     */
    private fun onSessionTerminated() {
        val sdkInstance = first as SdkInstance
        val context = second as Context
        val sessionTerminationMeta = third as SessionTerminationMeta
        val sessionHandler = InAppModuleFactory.getSessionHandler(sdkInstance)
        // From here on, the handler's own SDK instance is used for logging and lookups. The first
        // value serves only to find the session handler.
        val handlerInstance = sessionHandler.sdkInstance
        try {
            handlerInstance.logger.log(message = SessionLogMessage(sessionHandler, 5))
            SessionTracker.onSessionTerminated(handlerInstance, sessionTerminationMeta.reason)
            // The in-progress flag is raised before any session data is cleared. The finally block
            // lowers it again on every path, including when a step below throws.
            InAppModuleFactory.getController(handlerInstance).setSessionTerminationInProgress(true)
            sessionHandler.clearSessionData(context)
            sessionHandler.updateSessionMeta(context)
            val repository = InAppModuleFactory.repositoryFor(context, handlerInstance)
            val controller = InAppModuleFactory.getController(handlerInstance)
            // Pending controller state is cleared before pending campaigns are processed, after
            // the repository and test-campaign metadata have been read.
            controller.clearPendingState()
            val testInAppMeta = repository.testCampaignMeta()
            handlerInstance.logger.log(message = TestInAppLogMessage(sessionHandler, testInAppMeta, 1))
            controller.processPendingCampaigns(context)
        } catch (t: Throwable) {
            handlerInstance.logger.log(1, t, message = SessionLogMessage(sessionHandler, 6))
        } finally {
            // This always runs, so the controller is told the session ended, with the termination
            // meta, even when clearing failed and message 6 was logged.
            val controller = InAppModuleFactory.getController(handlerInstance)
            controller.setSessionTerminationInProgress(false)
            controller.onSessionTerminated(context, sessionTerminationMeta)
        }
    }

    /**
     * Kind 6 picks one triggered self-handled campaign and delivers it to the listener. A null
     * payload reaches the listener in three cases: in-app not allowed, no campaign selected, or
     * the fetch returning nothing. In the last case the campaign is still passed. A campaign with
     * a display delay goes to the controller's delayed path instead, carrying the listener.
     */
    private fun showTriggeredInApp() {
        val context = first as Context
        val sdkInstance = second as SdkInstance
        val listener = third as SelfHandledCampaignListener
        val processor = TaskProcessor(context, sdkInstance)
        try {
            sdkInstance.logger.log(message = ProcessorLogMessage(11, processor))
            if (!InAppUtils.isInAppAllowed(context, sdkInstance)) {
                InAppUtils.showSelfHandledInApp(sdkInstance, null, null, listener)
            } else {
                InAppUtils.syncAppOpenData(context, sdkInstance)
                // The test-in-app event is recorded before selection, so it is tracked even when
                // no campaign is chosen.
                val eventData = TestInAppEventData("SHOW_SELF_HANDLED_TRIGGERED", InAppUtils.getTestInAppAttributes(sdkInstance))
                sdkInstance.logger.log(message = TestEventLogMessage(21, eventData))
                InAppModuleFactory.getTestInAppTracker(sdkInstance).trackEvent(eventData)
                val campaign = processor.selectCampaign(InAppModuleFactory.cacheFor(sdkInstance).campaigns as List<*>)
                if (campaign == null) {
                    InAppUtils.showSelfHandledInApp(sdkInstance, null, null, listener)
                } else {
                    sdkInstance.logger.log(message = CampaignLogMessage(processor, campaign, 2))
                    val payload = processor.fetchCampaign(campaign, null)
                    if (payload == null) {
                        sdkInstance.logger.log(1, message = ProcessorLogMessage(12, processor))
                        InAppUtils.showSelfHandledInApp(sdkInstance, null, campaign, listener)
                    } else if (InAppUtils.hasDisplayDelay(campaign)) {
                        sdkInstance.logger.log(message = ProcessorLogMessage(13, processor))
                        InAppModuleFactory.getController(sdkInstance).showDelayedInApp(context, campaign, payload, listener)
                    } else {
                        // Only the immediate path casts the payload to SelfHandledPayload. A
                        // payload of another type throws here and is logged with message 14.
                        InAppUtils.showSelfHandledInApp(sdkInstance, payload as SelfHandledPayload, campaign, listener)
                    }
                }
            }
        } catch (t: Throwable) {
            // After an exception, only this log entry is written; the listener receives nothing.
            sdkInstance.logger.log(1, t, message = ProcessorLogMessage(14, processor))
        }
    }

    /**
     * Kind 7 runs after an activity is shown or re-created, to restore an in-app that was on
     * screen. It first records the activity class name against the campaign id. It then compares
     * the stored configuration with the campaign's orientation and either redisplays, rebuilds an
     * HTML view, or hides the in-app and clears the handler state.
     */
    private fun showInAppIfRequired() {
        val activity = first as Activity
        val sdkInstance = second as SdkInstance
        val inAppConfigMeta = third as InAppConfigMeta
        // The shared change handler is created lazily. The field is read once without the lock and
        // read again inside it, so concurrent first calls still store a single instance.
        val changeHandler = ConfigurationChangeHandler.instance ?: synchronized(ConfigurationChangeHandler::class.java) {
            val handler = ConfigurationChangeHandler.instance ?: ConfigurationChangeHandler(0)
            ConfigurationChangeHandler.instance = handler
            handler
        }
        sdkInstance.logger.log(message = InAppStateLogMessage(10, changeHandler))
        try {
            val viewHandler = InAppModuleFactory.getController(sdkInstance).viewHandler
            val name = activity.javaClass.name
            viewHandler.saveLastActivity(name, inAppConfigMeta.campaignId)
            // On an orientation mismatch, nudge and general campaigns are redisplayed; every other
            // type is marked not visible and the handler state is cleared. Example: a general
            // campaign whose orientation differs from the stored configuration is redisplayed.
            if (!InAppUtils.hasSameOrientation(changeHandler.configChangeMeta.value, inAppConfigMeta.orientation)) {
                sdkInstance.logger.log(message = OrientationChangeLogMessage(changeHandler, inAppConfigMeta))
                if (inAppConfigMeta is NudgeConfigMeta || inAppConfigMeta is GeneralConfigMeta) {
                    changeHandler.redisplay(inAppConfigMeta)
                } else {
                    InAppActivityTracker.setInAppVisible(false)
                    changeHandler.clearState()
                }
            } else if (inAppConfigMeta is HtmlConfigMeta) {
                val htmlViewHandler = InAppModuleFactory.getController(sdkInstance).viewHandler
                val payload = inAppConfigMeta.getPayload()
                val applicationContext = activity.applicationContext
                val view = htmlViewHandler.createView(payload, InAppUtils.getViewCreationMeta(applicationContext))
                if (view != null) {
                    val activityName = activity.javaClass.name
                    // The rebuilt view is attached only when the activity is the one the tracker
                    // currently holds. The early return skips the fallback below.
                    if (activityName == InAppActivityTracker.getActivityName()) {
                        InAppModuleFactory.getController(sdkInstance).viewHandler.addView(activity, view, inAppConfigMeta.getPayload(), true)
                        return
                    }
                }
                if (inAppConfigMeta is NudgeConfigMeta) {
                    changeHandler.redisplay(inAppConfigMeta)
                } else {
                    InAppActivityTracker.setInAppVisible(false)
                    changeHandler.clearState()
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InAppStateLogMessage(11, changeHandler))
        }
    }

    /**
     * Kind 8 shows one nudge for a position, or for any position when InAppPosition.ANY is passed.
     * The flow is: gather candidates, choose one under the tracker lock, fetch its payload outside
     * the lock, then display it either immediately or after a delay.
     */
    private fun showNudgeForPosition() {
        val context = first as Context
        val sdkInstance = second as SdkInstance
        val inAppPosition = third as InAppPosition
        val processor = TaskProcessor(context, sdkInstance)
        // Remembered so a failed display can release the campaign again.
        var position: InAppPosition? = null
        var campaignId: String? = null
        try {
            sdkInstance.logger.log(message = ProcessorLogMessage(22, processor))
            if (InAppUtils.isInAppAllowed(context, sdkInstance)) {
                InAppUtils.syncAppOpenData(context, sdkInstance)
                val cache = InAppModuleFactory.cacheFor(sdkInstance)
                val campaigns: List<*>?
                if (inAppPosition != InAppPosition.ANY) {
                    campaigns = cache.positionCampaigns[inAppPosition]
                } else {
                    // For ANY, positions with empty lists are skipped and the rest are
                    // concatenated in map iteration order. Example: {TOP:[a], BOTTOM:[], LEFT:[b,
                    // c]} gives [a, b, c].
                    val nonEmptyCampaigns = LinkedHashMap<Any?, Any?>()
                    for (entry in cache.positionCampaigns.entries) {
                        if (!(entry.value as Collection<*>).isEmpty()) {
                            nonEmptyCampaigns[entry.key] = entry.value
                        }
                    }
                    val allCampaigns = ArrayList<Any?>()
                    for (entry in nonEmptyCampaigns.entries) {
                        allCampaigns.addAll(entry.value as List<*>)
                    }
                    campaigns = allCampaigns
                }
                if (campaigns != null && !campaigns.isEmpty()) {
                    val selectedCampaign = kotlin.jvm.internal.I_2(0)
                    val screenName = InAppActivityTracker.currentScreenName()
                    // Filtering, selection, recording the campaign id and marking the position
                    // happen under one lock. Two tasks running at once therefore cannot both see
                    // the same campaign as unclaimed.
                    synchronized(InAppActivityTracker.lock) {
                        (processor.second as SdkInstance).logger.log(message = ProcessorLogMessage(24, processor))
                        val eligibleCampaigns = ArrayList<Any?>()
                        for (campaign in campaigns) {
                            // Eligibility takes the cache and the current screen name, which was
                            // read once before the lock was entered.
                            if (processor.shouldShowCampaign(campaign as Campaign, cache, screenName)) {
                                eligibleCampaigns.add(campaign)
                            }
                        }
                        if (eligibleCampaigns.isEmpty()) {
                            (processor.second as SdkInstance).logger.log(message = ProcessorLogMessage(25, processor))
                            // A return inside synchronized releases the lock and leaves the whole
                            // method. No id has been recorded at this point, so there is nothing
                            // to undo.
                            return
                        }
                        val campaign = processor.selectCampaign(eligibleCampaigns) ?: return
                        selectedCampaign.d = campaign
                        val campaignMeta = campaign.meta
                        // A selected campaign without a position also ends the method here, before
                        // its id is stored in processingCampaignIds.
                        val campaignPosition = campaignMeta.position ?: return
                        position = campaignPosition
                        val id = campaignMeta.campaignId
                        campaignId = id
                        // The id is stored before the payload fetch, so the campaign counts as in
                        // progress while the fetch runs.
                        cache.processingCampaignIds.add(id)
                        InAppActivityTracker.markPositionShown((selectedCampaign.d as Campaign).meta.position, screenName)
                        (processor.second as SdkInstance).logger.log(message = ProcessorLogMessage(26, processor))
                    }
                    (processor.second as SdkInstance).logger.log(message = SelectedCampaignLogMessage(processor, selectedCampaign, 1))
                    val payload = processor.fetchCampaign(selectedCampaign.d as Campaign, null)
                    // When the fetch yields nothing, the id is removed from processingCampaignIds
                    // directly, and no display or controller preparation happens.
                    if (payload == null) {
                        val selectedId = (selectedCampaign.d as Campaign).meta.campaignId
                        cache.processingCampaignIds.remove(selectedId)
                    } else {
                        // The controller is prepared before either display path runs.
                        InAppModuleFactory.getController(processor.second as SdkInstance).prepareForShow(processor.first as Context)
                        if (InAppUtils.hasDisplayDelay(selectedCampaign.d as Campaign)) {
                            InAppModuleFactory.getController(processor.second as SdkInstance)
                                .showDelayedInApp(processor.first as Context, selectedCampaign.d as Campaign, payload, null)
                        } else {
                            (processor.third as InAppController2).viewHandler
                                .showInApp(processor.first as Context, selectedCampaign.d as Campaign, payload)
                        }
                    }
                } else {
                    (processor.second as SdkInstance).logger.log(message = ProcessorLogMessage(23, processor))
                }
            }
        } catch (t: Throwable) {
            (processor.second as SdkInstance).logger.log(1, t, message = ProcessorLogMessage(27, processor))
            val failedPosition = position
            val failedCampaignId = campaignId
            if (failedPosition != null && failedCampaignId != null) {
                InAppUtils.removeProcessingCampaign(processor.second as SdkInstance, failedPosition, failedCampaignId)
            }
        }
    }

    /**
     * Kind 9 is the entry point for a self-handled campaign request. When in-app is disabled,
     * initialised without success, or the request throws, the listener gets an empty list at once.
     * Before initialisation the listener is parked. After a successful initialisation, the real
     * work is queued as kind 4 on the instance's task handler.
     */
    private fun getSelfHandledCampaigns() {
        val context = first as Context
        val controller = second as InAppController2
        val listener = third as SelfHandledCampaignsListener
        try {
            val initState = controller.initState
            val isInAppEnabled = InAppModuleFactory.repositoryFor(context, controller.sdkInstance).isInAppEnabled()
            val sdkInstance = controller.sdkInstance
            if (!isInAppEnabled) {
                sdkInstance.logger.log(message = ControllerLogMessage(controller, 10))
                InAppUtils.showSelfHandledCampaigns(sdkInstance, emptyList(), null, listener)
                return
            }
            val isInitialised = initState.isInitialised
            // An initialised state with a failed result is final, so the listener is answered
            // immediately rather than parked.
            if (isInitialised && !initState.isInitialisationSuccessful) {
                sdkInstance.logger.log(message = ControllerLogMessage(controller, 11))
                InAppUtils.showSelfHandledCampaigns(sdkInstance, emptyList(), null, listener)
                return
            }
            if (!isInitialised) {
                // Not initialised yet: the previous pending listener gets an empty result, this one waits.
                sdkInstance.logger.log(message = ControllerLogMessage(controller, 12))
                val pendingListener = InAppModuleFactory.cacheFor(sdkInstance).pendingListener.get() as SelfHandledCampaignsListener?
                if (pendingListener != null) {
                    InAppUtils.showSelfHandledCampaigns(sdkInstance, emptyList(), null, pendingListener)
                }
                // The flag and the stored listener together mark that a request is waiting for
                // initialisation. A newer request replaces the older one, whose listener has
                // already been answered with an empty list.
                controller.isPendingSelfHandled = true
                // Only a weak reference is kept. If the caller holds no other reference, the
                // listener can be garbage collected before initialisation completes, and then
                // nothing is delivered to it.
                InAppModuleFactory.cacheFor(sdkInstance).pendingListener = WeakReference(listener)
                sdkInstance.logger.log(message = ControllerLogMessage(controller, 13))
                return
            }
            val taskHandler = sdkInstance.taskHandler
            val appContext = CoreUtils.getAppContext(context)
            // The queued task receives the application context, the instance and the listener in
            // the order fetchSelfHandledCampaigns reads them.
            taskHandler.execute(
                Job("INAPP_GET_SELF_HANDLED_CAMPAIGNS_TASK", true, SdkTask(appContext, sdkInstance, listener, 4)),
            )
        } catch (t: Throwable) {
            controller.sdkInstance.logger.log(message = ControllerLogMessage(controller, 14))
            InAppUtils.showSelfHandledCampaigns(controller.sdkInstance, emptyList(), null, listener)
        }
    }

    /**
     * Kind 11 queues the display of a test campaign by its id on the handler's SDK instance.
     * Nothing else happens on the calling thread.
     */
    private fun showTestInApp() {
        val context = first as Context
        val handler = second as TestInAppHandler
        val campaignData = third as TestInAppCampaignData
        val sdkInstance = handler.sdkInstance
        val campaignId = campaignData.campaignId
        sdkInstance.taskHandler.execute(
            Job("INAPP_SHOW_TEST_INAPP_TASK", true, InAppShowRunnable(context, sdkInstance, campaignId, 0)),
        )
    }

    /**
     * Kind 12 handles a trigger failure for a set of campaign ids. The enum's ordinal is looked up
     * in a mapping table. Only a mapped value of 1 marks the campaigns
     * TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED and then refreshes campaigns. Every other mapped
     * value just logs message 2.
     */
    private fun handleCampaignFailure() {
        val failureReason = first as CampaignFailureReason
        val controller = second as TriggeredInAppHandler
        val campaignIds = third as Set<*>
        try {
            // An ordinal beyond the table's length throws ArrayIndexOutOfBoundsException, which is
            // caught and logged with message 3.
            when (FailureReasonMappings.reasonIndices[failureReason.ordinal]) {
                1 -> {
                    InAppModuleFactory.getStateHandler(controller.sdkInstance).updateCampaignStatus(
                        controller.getCampaignEntities(campaignIds),
                        CampaignStatus.TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED,
                    )
                    InAppModuleFactory.getStateHandler(controller.sdkInstance).refreshCampaigns(controller.context)
                }
                else -> controller.sdkInstance.logger.log(message = TriggerLogMessage(controller, 2))
            }
        } catch (t: Throwable) {
            controller.sdkInstance.logger.log(1, t, message = TriggerLogMessage(controller, 3))
        }
    }

    /**
     * Kind 13 runs the SDK start-up sequence in this order: config checks, storage encryption
     * migration, remote logging, environment comparison, network key storage, remote config, app
     * metadata, tracking, the in-app observer, push modules, data sync and a main-thread
     * follow-up. After the config checks, each stage has its own try, so a failure is logged and
     * the next stage still runs.
     */
    private fun initialiseSdk() {
        val sdkInstance = first as SdkInstance
        val coreController = second as CoreController
        val context = third as Context
        sdkInstance.logger.log(3, message = CoreLogMessage(coreController, 0))
        val config = sdkInstance.initConfig
        // Each check pairs an exception with a ConfigCondition over initConfig, selected by 0 to
        // 5. These checks sit outside any try, so anything they throw leaves run() and none of the
        // later stages execute.
        Validation.validate(
            IllegalStateException("Encryption Key can't be empty when the API Encryption is enabled"),
            ConfigCondition(config, 0),
        )
        Validation.validate(MissingModuleException("API Encryption enabled but Security Module Missing"), ConfigCondition(config, 1))
        Validation.validate(MissingModuleException("JWT Authorization enabled but Security Module Missing"), ConfigCondition(config, 2))
        Validation.validate(MissingModuleException("Storage Encryption enabled but Security Module Missing"), ConfigCondition(config, 3))
        Validation.validate(
            MissingModuleException("mParticle Partner Integration enabled but mParticle Kit Module Missing"),
            ConfigCondition(config, 4),
        )
        Validation.validate(
            MissingModuleException("Segment Partner Integration enabled but Segment Module Missing"),
            ConfigCondition(config, 5),
        )
        val applicationContext = context.applicationContext
        val migrationHandler = MigrationHandler(applicationContext, sdkInstance, 1)
        try {
            sdkInstance.logger.log(message = MigrationLogMessage(8, migrationHandler))
            val appId = sdkInstance.instanceMeta.instanceId
            SharedPrefsProvider.initialise()
            // The stored int is used as an index into StorageEncryption.values(), with 1 as the
            // default when nothing is stored. An out-of-range value throws, and the migration
            // stage ends at the catch below.
            val storageEncryption = StorageEncryption.values()[
                SharedPrefsProvider.getPrefs(applicationContext).getInt("is_storage_encryption_enabled$appId", 1),
            ]
            // Both keys are suffixed with the instance id, so each SDK instance keeps its own
            // encryption records.
            val savedState = SharedPrefsProvider.getPrefs(applicationContext).getString("core_moengage_pref_state$appId", null)
            var encryptionState = if (savedState != null) EncryptionState.valueOf(savedState) else null
            val isEncrypted = storageEncryption == StorageEncryption.ENCRYPTED
            // Without a saved state, the state is inferred from the flag: ENCRYPTED gives
            // ENCRYPTED_V1, and anything else gives NON_ENCRYPTED.
            if (encryptionState == null) {
                encryptionState = if (isEncrypted) EncryptionState.ENCRYPTED_V1 else EncryptionState.NON_ENCRYPTED
            }
            val isEncryptionEnabled = sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEnabled
            sdkInstance.logger.log(
                message = EncryptionStateLogMessage(migrationHandler, storageEncryption, encryptionState, isEncryptionEnabled),
            )
            // The stored flag is compared with the configured setting. Disabled but encrypted
            // storage is decrypted. Enabled but plain storage is encrypted. Enabled, encrypted
            // storage not yet at ENCRYPTED_V2 is upgraded. Example: enabled, ENCRYPTED, saved
            // state ENCRYPTED_V1 leads to upgradeEncryption. All remaining combinations skip
            // migration.
            if (!isEncryptionEnabled && storageEncryption == StorageEncryption.ENCRYPTED) {
                sdkInstance.logger.log(message = MigrationLogMessage(9, migrationHandler))
                migrationHandler.decryptStorage(applicationContext, sdkInstance, encryptionState)
            } else if (isEncryptionEnabled && storageEncryption == StorageEncryption.NON_ENCRYPTED) {
                sdkInstance.logger.log(message = MigrationLogMessage(10, migrationHandler))
                migrationHandler.encryptStorage(applicationContext, sdkInstance)
            } else if (isEncryptionEnabled && storageEncryption == StorageEncryption.ENCRYPTED &&
                encryptionState != EncryptionState.ENCRYPTED_V2
            ) {
                sdkInstance.logger.log(message = MigrationLogMessage(11, migrationHandler))
                StorageUpgrader(applicationContext, sdkInstance).upgradeEncryption(encryptionState)
            }
            // The saved values come from the current config and the V2 check, not from what the
            // migration did. They are written even when no migration ran, but not when a migration
            // step throws.
            migrationHandler.saveEncryptionState(
                if (!sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEnabled) {
                    StorageEncryption.NON_ENCRYPTED
                } else {
                    StorageEncryption.ENCRYPTED
                },
                if (SdkStorageUtils.isEncryptionV2Enabled(sdkInstance)) EncryptionState.ENCRYPTED_V2 else EncryptionState.NON_ENCRYPTED,
            )
            sdkInstance.logger.log(message = MigrationLogMessage(12, migrationHandler))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = MigrationLogMessage(13, migrationHandler))
        }
        // Remote logging is updated with the SDK_DEBUGGER source before the environment stage,
        // independent of whether migration succeeded.
        RemoteLogManager.updateRemoteLogging(context, sdkInstance, RemoteLogSource.SDK_DEBUGGER)
        val environmentHandler = EnvironmentHandler(2)
        try {
            val initConfig = sdkInstance.initConfig
            sdkInstance.logger.log(message = EnvironmentStartLogMessage(environmentHandler, sdkInstance))
            val repository = IntegrationStore.getRepository(context, sdkInstance)
            val savedValue = (repository.localRepository.i as StorageProvider).preferences.getString("core_moengage_environment", null)
            // valueOf throws IllegalArgumentException for an unknown stored name, ending the
            // environment stage at its catch.
            val savedEnvironment = if (savedValue != null) Environment.valueOf(savedValue) else null
            sdkInstance.logger.log(message = MultiLogMessage(10, environmentHandler, savedEnvironment))
            val environment = initConfig.environmentConfig.environment
            // The current environment is written before the comparison, so the next start compares
            // against this run's value, even if the clearing below fails.
            repository.localRepository.i.preferences.putString("core_moengage_environment", environment.name)
            if (savedEnvironment == null) {
                sdkInstance.logger.log(message = EnvironmentLogMessage(10, environmentHandler))
            } else {
                val currentEnvironment = initConfig.environmentConfig.environment
                val isDebugBuild = CoreUtils.isDebugBuild(context)
                // DEFAULT and the environment matching the build type count as the same environment.
                if (savedEnvironment != currentEnvironment &&
                    (savedEnvironment != Environment.DEFAULT || currentEnvironment != Environment.LIVE || isDebugBuild) &&
                    (savedEnvironment != Environment.LIVE || currentEnvironment != Environment.DEFAULT || isDebugBuild) &&
                    (savedEnvironment != Environment.DEFAULT || currentEnvironment != Environment.TEST || !isDebugBuild) &&
                    (savedEnvironment != Environment.TEST || currentEnvironment != Environment.DEFAULT || !isDebugBuild)
                ) {
                    sdkInstance.logger.log(message = EnvironmentLogMessage(12, environmentHandler))
                    // Stored data is cleared in a fixed order: in-app, push, push amplification
                    // and finally core data. Message 13 is logged only if all four return.
                    InAppModuleManager.clearData(context, sdkInstance)
                    PushManager.a(context, sdkInstance)
                    PushAmpManager.clearData(context, sdkInstance)
                    environmentHandler.clearCoreData(context, sdkInstance)
                    sdkInstance.logger.log(message = EnvironmentLogMessage(13, environmentHandler))
                } else {
                    sdkInstance.logger.log(message = EnvironmentLogMessage(11, environmentHandler))
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = EnvironmentLogMessage(14, environmentHandler))
        }
        val networkEncryption = sdkInstance.initConfig.networkRequestConfig.encryptionConfig
        if (networkEncryption.isEnabled) {
            // The test or live key is chosen by the instance's environment flag, not by the build
            // type.
            val encodedKey = if (sdkInstance.instanceMeta.isTestEnvironment) {
                networkEncryption.testEncodedKey
            } else {
                networkEncryption.liveEncodedKey
            }
            val localRepository = IntegrationStore.getRepository(context, sdkInstance).localRepository
            val repositoryInstance = localRepository.v as SdkInstance
            try {
                val charset = Charsets.UTF_8
                val bytes = encodedKey.toByteArray(charset)
                // Input that is not valid Base64 throws here and is caught below, so no key is
                // stored and encryptionConfig is left as it was.
                val decoded = Base64.decode(bytes, Base64.DEFAULT)
                // The decoded bytes are read back as a UTF-8 string before being stored under the
                // network key preference.
                val key = String(decoded, charset)
                (localRepository.i as StorageProvider).preferences.putString("network_data_encryption_key", key)
                val networkRequestConfig = repositoryInstance.initConfig.networkRequestConfig
                // The encryption config on the repository's instance is replaced only after the
                // key has been stored, so a decode failure leaves it as it was.
                networkRequestConfig.encryptionConfig = NetworkEncryptionConfig(true)
            } catch (t: Throwable) {
                repositoryInstance.logger.log(1, t, message = LocalRepositoryLogMessage(localRepository, 7))
            }
        }
        // The core state is marked initialised here, before remote config loads. It is set again
        // just before the data sync.
        IntegrationStore.getCoreState(sdkInstance).flags.isInitialised = true
        try {
            sdkInstance.logger.log(message = CoreLogMessage(coreController, 4))
            var remoteConfig = RemoteConfigLoader(8).load(context, sdkInstance)
            val debuggerLogConfig = IntegrationStore.getRepository(context, sdkInstance).localRepository.n()
            val currentTimeMillis = System.currentTimeMillis()
            // A debugger log config overrides the remote log config only while it is enabled and
            // its expiry is still ahead. Example: expiryTime 4000 with a current time of 5000
            // counts as expired, so the fallback branch runs.
            if (debuggerLogConfig.isEnabled && debuggerLogConfig.expiryTime > currentTimeMillis) {
                sdkInstance.logger.log(message = CoreLogMessage(coreController, 5))
                remoteConfig = RemoteConfig.withLogConfig(remoteConfig, LogConfig(debuggerLogConfig.logLevel, true))
            } else {
                sdkInstance.logger.log(message = CoreLogMessage(coreController, 6))
                val repository = IntegrationStore.getRepository(context, sdkInstance)
                val logConfig = remoteConfig.logConfig
                // On the fallback path the remote log config is saved as the debugger config with
                // -1 as its expiry. That value fails the expiryTime > now test on later starts.
                repository.saveDebuggerLogConfig(DebuggerLogConfig(logConfig.level, -1L, logConfig.isEnabled))
            }
            // Remote config is assigned before remote logging and tracking read it. If loading
            // throws, the instance keeps its previous remote config.
            sdkInstance.remoteConfig = remoteConfig
            if (remoteConfig.logConfig.isEnabled) {
                RemoteLogManager.updateRemoteLogging(context, sdkInstance, RemoteLogSource.REMOTE_CONFIG)
            }
            if (IntegrationStore.getRepository(context, sdkInstance).localRepository.C()) {
                sdkInstance.initConfig.moduleConfig = ModuleConfig(5, true)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = CoreLogMessage(coreController, 7))
        }
        try {
            GlobalState.appMeta = CoreUtils.getAppMeta(context)
            sdkInstance.logger.log(message = CoreLogMessage(coreController, 14))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = CoreLogMessage(coreController, 15))
        }
        val integrationPartner = sdkInstance.initConfig.integrationPartner
        // Tracking is updated unless the config names one of the two partner integrations checked
        // here. A null partner counts as none.
        if (integrationPartner == null ||
            integrationPartner != IntegrationPartner.SEGMENT && integrationPartner != IntegrationPartner.M_PARTICLE
        ) {
            try {
                sdkInstance.logger.log(message = CoreLogMessage(coreController, 12))
                IntegrationStore.getTrackingHandler(sdkInstance).updateTracking(sdkInstance.remoteConfig.trackingConfig, context)
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t, message = CoreLogMessage(coreController, 13))
            }
        }
        if (InAppModuleManager.handler != null) {
            val controller = InAppModuleFactory.getController(sdkInstance)
            // The controller's monitor makes observer creation happen once per controller. Later
            // calls find stateObserver already set and skip registration.
            synchronized(controller) {
                controller.sdkInstance.logger.log(message = InAppStateLogMessage(17, controller))
                if (controller.stateObserver == null) {
                    val observer = InAppStateObserver(context, controller.sdkInstance)
                    controller.stateObserver = observer
                    val registry = ObserverProvider.getRegistry(controller.sdkInstance)
                    try {
                        registry.observers.add(observer)
                    } catch (t: Throwable) {
                        registry.sdkInstance.logger.log(1, t, message = GeneralLogMessage(23, registry))
                    }
                }
            }
            // The in-app sync handler is told about initialisation only when an in-app handler is
            // loaded.
            InAppModuleFactory.getSyncHandler(context, sdkInstance).onSdkInitialised()
        }
        val pushHandler = PushManager.b
        // Each push module is initialised only when its handler is present. Otherwise the step is
        // skipped silently.
        pushHandler?.initialise(context, sdkInstance)
        val pushAmpHandler = PushAmpManager.handler
        pushAmpHandler?.initialise(context, sdkInstance)
        try {
            sdkInstance.logger.log(message = CoreLogMessage(coreController, 8))
            IntegrationStore.getCoreState(sdkInstance).flags.isInitialised = true
            // The data sync and the main-thread post share one try, so a sync failure also skips
            // the post and logs message 11.
            IntegrationStore.getDataSyncer(context, sdkInstance).syncData()
            MainExecutor.mainHandler.post(TaskRunnable(11, sdkInstance, coreController))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = CoreLogMessage(coreController, 11))
        }
    }

    /**
     * Kind 16 builds a web view for an HTML in-app and adds it to the container. It enables
     * JavaScript, DOM storage and file access, and registers an interface object that the page can
     * call. Any failure is printed, reported with the payload, and recorded as a web-view error on
     * the instance's in-app cache.
     */
    private fun loadAssetsInWebView() {
        val viewEngine = first as HtmlViewEngine
        val assetsPath = second as String
        val containerLayout: ViewGroup = third as RelativeLayout
        val payload = viewEngine.payload
        val sdkInstance = viewEngine.sdkInstance
        try {
            sdkInstance.logger.log(message = HtmlViewLogMessage(viewEngine, 4))
            val activity = InAppActivityTracker.currentActivity()
            // The view is created for the activity the tracker currently holds. The interface
            // below reads the current activity again.
            val webView = InAppWebView(activity)
            webView.id = View.generateViewId()
            val settings = webView.getSettings()
            settings.setJavaScriptEnabled(true)
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            settings.setDisplayZoomControls(false)
            settings.setDomStorageEnabled(true)
            settings.setAllowFileAccess(true)
            // The web view fills the container.
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webView.setWebViewClient(InAppWebViewClient(payload))
            val currentActivity = InAppActivityTracker.currentActivity()
            val inAppView = viewEngine.inAppView
            // The interface is registered before the content loads, so it is available to the page
            // from its first load.
            webView.addJavascriptInterface(
                HtmlJavaScriptInterface(currentActivity, payload, inAppView, sdkInstance), "moengageInternal",
            )
            webView.loadDataWithBaseURL("file://$assetsPath/", payload.htmlContent, "text/html", "utf-8", null)
            webView.setLayoutParams(layoutParams)
            // A transparent background lets the container show through the page.
            webView.setBackgroundColor(Color.TRANSPARENT)
            // The view is added to the container only after it is fully configured and loading has
            // started.
            containerLayout.addView(webView)
        } catch (t: Throwable) {
            Logger.print(1, t, message = HtmlViewLogMessage(viewEngine, 5))
            InAppErrorReporter.reportFailure(t, payload, sdkInstance)
            InAppModuleFactory.cacheFor(sdkInstance).hasWebViewError = true
        }
    }

    /**
     * Kind 17 reports an activity start. The activity tracker is told on every call, but the
     * APP_OPEN sync runs only the first time for each lifecycle handler.
     */
    private fun trackAppOpen() {
        val lifecycleHandler = first as ActivityLifecycleHandler
        val activityMeta = third as ActivityMeta
        // The context is asserted before the try, so a null second value throws out of run()
        // instead of being logged.
        val context = (second as Context?)!!
        val sdkInstance = lifecycleHandler.instance
        try {
            sdkInstance.logger.log(message = ActivityLogMessage(lifecycleHandler, 5))
            IntegrationStore.getActivityTracker(context, sdkInstance).onActivityStart(activityMeta)
            if (!lifecycleHandler.isAppOpenProcessed) {
                // The flag is set before the sync starts, so a later call skips the sync even if
                // this one throws.
                lifecycleHandler.isAppOpenProcessed = true
                SyncHandler.sync(context, sdkInstance, SyncTrigger.APP_OPEN)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ActivityLogMessage(lifecycleHandler, 6))
        }
    }

    /**
     * Kind 18 writes an encoded image to the disk cache under a key. The finally block removes the
     * staged entry and closes the image whether or not the write succeeded.
     */
    private fun writeToDiskCache() {
        val image = third as EncodedImage?
        val cacheWriter = first as DiskCacheWriter
        val key = second as CacheKey
        try {
            cacheWriter.writeToDiskCache(key, image)
        } finally {
            // The image must not be null: the assertion throws in the finally block and replaces
            // any exception from the write.
            val nonNullImage = image!!
            cacheWriter.stagingArea.remove(key, nonNullImage)
            nonNullImage.close()
        }
    }

    /**
     * Kind 19 handles a change in the remote logging source while holding the logging manager's
     * lock. Ordinal 0 sets up remote logging once per instance, when the remote log config is
     * enabled. Ordinal 1 refreshes it. Any other ordinal is only logged.
     */
    private fun handleRemoteLogSource() {
        val sdkInstance = first as SdkInstance
        val remoteLogSource = second as RemoteLogSource
        val context = third as Context
        try {
            synchronized(RemoteLogManager.lock) {
                sdkInstance.logger.log(message = MultiLogMessage(24, remoteLogSource))
                val ordinal = remoteLogSource.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        RemoteLogManager.refreshRemoteLogging(context, sdkInstance)
                    }
                } else {
                    sdkInstance.logger.log(message = LogMessages.remoteLoggingSetupMessage)
                    val logConfig = sdkInstance.remoteConfig.logConfig
                    // Setup is skipped when a remote logger already exists for this instance, so
                    // repeated calls do not create a second one.
                    if (logConfig.isEnabled && RemoteLogManager.remoteLoggers[sdkInstance] == null) {
                        RemoteLogManager.setupRemoteLogging(context, sdkInstance)
                        // After setup, the debugger config is saved with -1 as its expiry and
                        // enabled set to true.
                        IntegrationStore.getRepository(context, sdkInstance)
                            .saveDebuggerLogConfig(DebuggerLogConfig(logConfig.level, -1L, true))
                    }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = LogMessages.remoteLoggingErrorMessage)
        }
    }

    /**
     * Kind 22 wakes a waiter guarded by the lock, the flag and the condition. The flag is checked
     * and set while holding the lock, so each flag leads to at most one signal.
     */
    private fun signalCondition() {
        val isSignalled = second as Ref.BooleanRef
        val condition = third as Condition?
        val lock: Lock = first as ReentrantLock
        lock.lock()
        try {
            if (!isSignalled.element) {
                isSignalled.element = true
                // The condition is asserted only when the flag was still false. If the flag was
                // already set, a null condition is never touched.
                condition!!.signal()
            }
        } finally {
            // The unlock is in finally, so the lock is released even when the assertion or signal
            // throws.
            lock.unlock()
        }
    }

    /**
     * Kind 23 wraps a trace metric in a new performance record and dispatches it with the app
     * process state from third. Kinds 24 and 25 differ only in which metric they set.
     */
    private fun sendConfigurationOption() {
        val transport = first as PerfTransport
        val builder = PerfRecord.newBuilder()
        // copyOnWrite runs before the setter writes into builder.instance.
        builder.copyOnWrite()
        PerfRecord.setTraceMetric(builder.instance, second as TraceMetric?)
        transport.dispatchLog(builder, third as AppProcessState?)
    }

    /**
     * Kind 24 wraps a network request metric. Both values are cast as nullable, so null reaches
     * the setter unchanged.
     */
    private fun sendAlternateOption() {
        val transport = first as PerfTransport
        val builder = PerfRecord.newBuilder()
        builder.copyOnWrite()
        PerfRecord.setNetworkRequestMetric(builder.instance, second as NetworkRequestMetric?)
        transport.dispatchLog(builder, third as AppProcessState?)
    }

    /**
     * Kind 25 wraps a gauge metric, following the same steps as the other two performance
     * branches.
     */
    private fun sendRecordOption() {
        val transport = first as PerfTransport
        val builder = PerfRecord.newBuilder()
        builder.copyOnWrite()
        PerfRecord.setGaugeMetric(builder.instance, second as GaugeMetric?)
        transport.dispatchLog(builder, third as AppProcessState?)
    }

    /**
     * Kind 26 starts a floating contextual action mode on the toolbar's view, using a callback
     * built from second.
     */
    private fun startContextualActionMode() {
        val toolbar = first as FloatingToolbar
        // When no mode is started, the session is closed.
        val mode = toolbar.view.startActionMode(ToolbarActionModeCallback(second as ToolbarCallback?), ActionMode.TYPE_FLOATING)
        // The toolbar's action-mode slot is updated before the null check, so it receives the
        // result even when no mode started.
        ActionModeSlot.b(toolbar.actionMode, mode)
        if (mode == null) {
            (third as ToolbarSession).close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun logPersonalizationAssignment() {
        val personalization = first as Personalization
        val armKey = second as String?
        val configContainer = third as ConfigContainer
        val assignmentLogger = personalization.assignmentLogger
        val connector = assignmentLogger.analyticsConnectorProvider.get() as AnalyticsConnector? ?: return
        val metadata = configContainer.personalizationMetadata
        // length() counts top-level entries, so an empty JSON object stops here.
        if (metadata.length() < 1) {
            return
        }
        val configs = configContainer.configs
        if (configs.length() < 1) {
            return
        }
        val choice = metadata.optJSONObject(armKey) ?: return
        val choiceId = choice.optString("choiceId")
        if (choiceId.isEmpty()) {
            return
        }
        // Each arm's choice is reported only once until it changes.
        val loggedChoiceIds = assignmentLogger.loggedChoiceIds
        // The check and the update are done under the map's monitor, so concurrent tasks for the
        // same arm log at most once. Both events are sent after the lock is released.
        synchronized(loggedChoiceIds) {
            if (choiceId == loggedChoiceIds[armKey]) {
                return
            }
            loggedChoiceIds[armKey] = choiceId
        }
        val bundle = Bundle()
        bundle.putString("arm_key", armKey)
        bundle.putString("arm_value", configs.optString(armKey))
        bundle.putString("personalization_id", choice.optString("personalizationId"))
        // A missing armIndex is sent as -1. Missing string fields are sent as whatever optString
        // returns for an absent name.
        bundle.putInt("arm_index", choice.optInt("armIndex", -1))
        bundle.putString("group", choice.optString("group"))
        val analytics = connector as AnalyticsConnectorImpl
        // Two events go out under the "fp" origin: the assignment details first, then the choice
        // id on its own as "_fpc".
        analytics.logEvent("fp", "personalization_assignment", bundle)
        val choiceBundle = Bundle()
        choiceBundle.putString("_fpid", choiceId)
        analytics.logEvent("fp", "_fpc", choiceBundle)
    }

    /**
     * Kind 28 passes its three values, each cast as nullable, unchanged to the surface processor's
     * static helper.
     */
    private fun runSurfaceProcessing() {
        DefaultSurfaceProcessor.m(first as DefaultSurfaceProcessor?, second as Runnable?, third as Runnable?)
    }
}
