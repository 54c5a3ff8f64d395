/*
 * Packs a task kind and up to four untyped slots into one Runnable, so that many unrelated jobs
 * can be handed to executors, handlers and threads as a single class. A constructor fills the
 * slots, and run() switches on taskKind, casts the slots back to the types that kind expects, and
 * does the job inline or in a private helper. The slot contents must match the kind exactly,
 * because a mismatch only shows up as a ClassCastException when run() executes. Any kind without
 * its own case, meaning 17 and above or a negative value, falls through to the event-scheduling
 * job in run18().
 */
package app.push.tasks

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.C1_2
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.work.impl.WorkDatabase
import app.concurrent.FutureCompleter
import app.config.WorkConfiguration
import integration.IntegrationStore
import integration.IntegrationStore as FcmInstanceProvider
import app.core.SdkDisabledLog
import app.core.json.JsonUtils
import model.Event
import sdk.SdkInstance
import coreutils.CoreUtils
import app.draw.DrawObserver
import configmeta.InAppConfigMeta
import app.inapp.events.LifecycleType
import app.inapp.events.TestInAppEvent
import app.inapp.events.TestInAppEventType
import campaigns.Campaign
import payloads.SelfHandledPayload
import app.inapp.payload.TriggerEvent
import app.inapp.test.TestCampaign
import app.inapp.test.TestCampaignData
import app.inapp2.CampaignLogMessage
import inapp2.InAppController2
import inapp2.InAppLifecycleHolder
import app.inapp2.InAppLogMessage
import inapp2.InAppModuleFactory
import inapp2.InAppUtils
import app.dispatch.hasDisplayDelay
import app.dispatch.viewHandler
import app.inapp2.TaggedHolder
import app.inapp2.TestCampaignLogMessage
import app.inapp2.TriggerLogMessage
import app.inapp2.TriggeredCampaignsLogMessage
import app.inapp4.InAppManager
import app.inapp4.InAppViewHandler
import app.inapp4.WorkId
import app.inapp2.InAppGlobalCache
import app.listener.SelfHandledListener
import app.media.audio.AudioOutput
import app.media.audio.TrackConfig
import app.media.core.AudioEventListener
import app.media.dispatch.DispatchRunnable
import app.metadata.MetadataFileStore
import app.runnables.ScheduledTask
import app.tasks.JobFactory
import app.transport.callbacks.ScheduleCallback
import app.transport.model.BackendContext
import app.transport.model.EventRecord
import app.transport.persistence.EventDatabase
import app.transport.scheduling.EventScheduler
import app.work.WorkScheduler
import app.work.WorkSchedulers
import com.facebook.react.bridge.Callback
import com.facebook.react.modules.camera.ImageStoreManager
import com.facebook.react.uimanager.ViewGroupManager
import com.swmansion.reanimated.layoutReanimation.ReanimatedNativeHierarchyManager
import io.sentry.ILogger
import io.sentry.K2
import io.sentry.SentryLevel
import io.sentry.android.core.M_2
import io.sentry.android.core.ScreenshotEventProcessor
import io.sentry.android.core.g0_2
import io.sentry.d0_2
import io.sentry.m1_2
import io.sentry.n1_2
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

@Suppress("UNCHECKED_CAST")
class FcmTaskRunnable : Runnable {
    /**
     * Selects the branch in run(). Any value with no case of its own, including negatives, reaches
     * run18().
     */
    val taskKind: Int
    /**
     * What each of the four slots means changes with the kind, so each branch is the only
     * reference for which slot it reads as which type.
     */
    val primary: Any?
    val receiver: Any?
    val secondary: Any?
    val extra: Any?

    constructor(
        sdkInstance: SdkInstance?,
        context: Context?,
        secondary: Any?,
        extra: Any?,
        taskKind: Int,
    ) {
        // Puts the instance in primary and the context in receiver, which is the layout that kinds
        // 2, 3 and 9 read back.
        this.taskKind = taskKind
        primary = sdkInstance
        receiver = context
        this.secondary = secondary
        this.extra = extra
    }

    constructor(
        receiver: Any?,
        primary: Any?,
        secondary: Any?,
        extra: Any?,
        taskKind: Int,
    ) {
        // Stores each argument in the slot of the same name, so the caller decides the whole slot
        // layout.
        this.taskKind = taskKind
        this.receiver = receiver
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    constructor(
        receiver: Any?,
        secondary: String?,
        primary: Any?,
        extra: Any?,
        taskKind: Int,
    ) {
        // Kotlin picks this overload over the all-Any one when the second argument is statically a
        // String. That argument lands in secondary rather than primary, so call sites must keep
        // this order.
        this.taskKind = taskKind
        this.receiver = receiver
        this.secondary = secondary
        this.primary = primary
        this.extra = extra
    }

    constructor(
        viewHandler: InAppViewHandler?,
        context: Context?,
        configMeta: InAppConfigMeta?,
        activityName: String?,
    ) {
        // Always sets kind 4, the dismissal job in run4(). The activity name goes to secondary and
        // the config to extra.
        taskKind = 4
        primary = viewHandler
        receiver = context
        extra = configMeta
        secondary = activityName
    }

    override fun run() {
        when (taskKind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            // Kinds 5 to 8 and 16 only cast the slots and forward them to static helpers of the
            // owning classes, in the parameter order those helpers take.
            5 -> ImageCapture.f(
                receiver as ImageCapture,
                primary as ImageCapture.OutputFileOptions,
                secondary as Executor,
                extra as ImageCapture.OnImageSavedCallback
            )
            6 -> DefaultSurfaceProcessor.d(
                receiver as DefaultSurfaceProcessor,
                primary as DynamicRange,
                secondary as Map<*, *>,
                extra as FutureCompleter
            )
            7 -> DualSurfaceProcessor.h(
                receiver as DualSurfaceProcessor,
                primary as DynamicRange,
                secondary as Map<*, *>,
                extra as FutureCompleter
            )
            8 -> {
                val manager = secondary as ViewGroupManager<*>
                ReanimatedNativeHierarchyManager.b(receiver as ArrayList<*>, primary as View, manager, extra as ViewGroup)
            }
            9 -> {
                val sdkInstance = primary as SdkInstance
                val appContext = receiver as Context
                val name = secondary as String
                val message = extra as app.attributes.EventProperties
                // Looks up the controller for this instance and forwards the event name and its
                // properties with the app context.
                IntegrationStore.getController(sdkInstance).trackEvent(appContext, name, message)
            }
            10 -> run10()
            11 -> {
                val screenshot = primary as AtomicReference<Any?>
                val activity = secondary as Activity
                val latch = extra as CountDownLatch
                val processor = receiver as ScreenshotEventProcessor
                // Count down in finally so the waiting thread is released even when taking the screenshot fails.
                try {
                    screenshot.set(processor.b(activity))
                } finally {
                    latch.countDown()
                }
            }
            12 -> {
                val window = receiver as Window
                // peekDecorView returns null before the window's decor view exists. In that case
                // neither the callback nor the draw hook is installed.
                val view = window.peekDecorView()
                if (view != null) {
                    // The window callback from primary is swapped only together with registering
                    // the next-draw hook on the decor view.
                    window.callback = primary as Window.Callback?
                    DrawObserver.observeNextDraw(view, secondary as Runnable, extra as M_2)
                }
            }
            13 -> {
                val view = receiver as View
                val canvas = primary as Canvas
                val logger = secondary as ILogger
                val latch = extra as CountDownLatch
                try {
                    // A draw failure is logged rather than rethrown, and the latch is released
                    // either way, so a thread waiting on it does not block forever.
                    view.draw(canvas)
                } catch (e: Throwable) {
                    logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", e)
                } finally {
                    latch.countDown()
                }
            }
            14 -> run14()
            15 -> {
                val record = receiver as C1_2
                // The user id comes from the AtomicMarkableReference in the record's X field. A
                // null reference means no user id is written.
                val userId = (record.X as AtomicMarkableReference<*>).reference as String?
                val sessionId = secondary as String
                val store = record.e as MetadataFileStore
                if (userId != null) {
                    store.writeUserId(sessionId, record.X.reference as String)
                }
                val keyValues = primary as Map<*, *>
                // Empty key maps and rollout lists are skipped, so the store is only written for
                // data that is present.
                if (!keyValues.isEmpty()) {
                    store.writeKeys(sessionId, keyValues, false)
                }
                val items = extra as List<*>
                if (!items.isEmpty()) {
                    store.writeRollouts(sessionId, items)
                }
            }

            16 -> ImageStoreManager.a(receiver as ImageStoreManager, secondary as String, primary as Callback, extra as Callback)
            else -> run18()
        }
    }

    /**
     * Registers a push token only when all of these hold: the stored SDK status is enabled, push
     * config does not skip token registration, the SDK is enabled, data tracking is allowed, and
     * the token is not blank. Any throwable is logged with TokenLogSupplier kind 0 instead of
     * propagating.
     */
    private fun run0() {
        val context = receiver as Context
        val controller = primary as FcmController
        val token = secondary as String
        val registeredBy = extra as String
        try {
            val repository = FcmInstanceProvider.getRepository(context, controller.sdkInstance).localRepository
            if (repository.getSdkStatus().isEnabled && !controller.sdkInstance.initConfig.push.skipTokenRegistration) {
                val repositoryContext = repository.context
                val sdkInstance = repository.sdkInstance
                var canRegister = true
                // If either check fails, the disabled state is logged and registration is blocked.
                if (!CoreUtils.isSdkEnabled(sdkInstance) || !CoreUtils.canTrackData(repositoryContext, sdkInstance)) {
                    sdkInstance.logger.log(message = SdkDisabledLog.INSTANCE)
                    canRegister = false
                }
                // The status is read again here, so a change since the first read still stops
                // registration. For example, a token of three spaces is blank and is dropped.
                if (canRegister && !token.isBlank() && repository.getSdkStatus().isEnabled) {
                    controller.registerToken(context, token, registeredBy)
                }
            }
        } catch (e: Throwable) {
            controller.sdkInstance.logger.log(1, e, message = TokenLogSupplier(controller, 0))
        }
    }

    /**
     * Flushes and releases the track. The finally block then notifies the listener and updates the
     * shared pending-release count even if release throws.
     */
    private fun run1() {
        val audioTrack = receiver as AudioTrack
        val listener = primary as AudioEventListener?
        val handler = secondary as Handler?
        val config = extra as TrackConfig?
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // The listener is notified only if its handler's looper thread is still alive. A
            // non-null listener needs a non-null handler, otherwise the !! throws.
            if (listener != null && handler!!.looper.thread.isAlive) {
                handler.post(DispatchRunnable(9, listener, config))
            }
            // Under the shared lock, the task that brings the count to 0 (for example 1 to 0)
            // shuts down the release executor and clears it. With 2 pending, the first task leaves
            // the count at 1 and the executor stays up.
            synchronized(AudioOutput.releaseLock) {
                if (--AudioOutput.pendingReleases == 0) {
                    AudioOutput.releaseExecutor.shutdown()
                    AudioOutput.releaseExecutor = null
                }
            }
        }
    }

    /**
     * Builds a test campaign from the payload and envelope, stamped with the current time. With no
     * stored test campaign metadata it starts a new test session directly. Otherwise it sets the
     * controller's testCampaign and queues a NEW_SESSION_STARTED job that carries the existing
     * metadata.
     */
    private fun run2() {
        val sdkInstance = primary as SdkInstance
        val ctx = receiver as Context
        val payload = secondary as TestCampaignData
        val envelope = extra as JSONObject
        val inAppController = InAppModuleFactory.getController(sdkInstance)
        val campaignPayload = TestCampaign(
            payload.campaignId,
            envelope,
            System.currentTimeMillis(),
            payload.trackingId
        )
        val controllerSdk = inAppController.sdkInstance
        controllerSdk.logger.log(message = TestCampaignLogMessage(inAppController, campaignPayload, 0))
        val activeCampaign = InAppModuleFactory.repositoryFor(ctx, controllerSdk).testCampaignMeta()
        if (activeCampaign == null) {
            controllerSdk.logger.log(message = InAppLogMessage(0, inAppController))
            inAppController.startTestSession(ctx, campaignPayload)
            return
        }
        // The controller gets the new campaign before the job reporting the existing session is
        // submitted to the task handler.
        inAppController.testCampaign = campaignPayload
        controllerSdk.logger.log(message = InAppLogMessage(1, inAppController))
        val event = TestInAppEvent(TestInAppEventType.NEW_SESSION_STARTED, activeCampaign)
        controllerSdk.taskHandler.submit(JobFactory.createTestInAppJob(ctx, controllerSdk, event))
    }

    /**
     * Picks one of the triggered campaigns and shows it. It returns early, with a log, when in-app
     * is not allowed, when no campaign is selected, when the selection has no event, or when no
     * payload is fetched. Any throwable is logged with kind 2 and swallowed.
     */
    private fun run3() {
        val ctx = receiver as Context
        val sdkInstance = primary as SdkInstance
        // LinkedHashMap keeps insertion order, so selectCampaign receives the keys in the order
        // the triggers were added.
        val campaigns = secondary as LinkedHashMap<Campaign, Event>
        val manager = InAppManager(ctx, sdkInstance)
        try {
            sdkInstance.logger.log(message = TriggeredCampaignsLogMessage(manager, campaigns, 0))
            if (!InAppUtils.isInAppAllowed(ctx, sdkInstance)) {
                sdkInstance.logger.log(message = InAppLogMessage(28, manager))
                return
            }
            InAppUtils.syncAppOpenData(ctx, sdkInstance)
            val campaign = manager.selectCampaign(campaigns.keys.toList())
            if (campaign == null) {
                sdkInstance.logger.log(message = TriggerLogMessage(manager, 5))
                return
            }
            sdkInstance.logger.log(message = CampaignLogMessage(manager, campaign, 4))
            // The event mapped to the chosen campaign supplies the name and attributes for the
            // fetch, stamped with the current time.
            val event = campaigns[campaign]
            if (event == null) {
                sdkInstance.logger.log(1, message = TriggerLogMessage(manager, 3))
                return
            }
            val eventName = event.name
            val attributes = JsonUtils.toJson(event.attributes)
            val time = CoreUtils.currentTime()
            val payload = manager.fetchCampaign(campaign, TriggerEvent(eventName, time, attributes))
            if (payload == null) {
                sdkInstance.logger.log(1, message = TriggerLogMessage(manager, 4))
                return
            }
            // Delayed campaigns go through the module controller with the listener. Otherwise
            // SELF_HANDLED templates take the listener path, and every other type is shown by the
            // view handler of the manager's third field.
            val showThroughController = InAppUtils.hasDisplayDelay(campaign)
            val listener = extra as SelfHandledListener?
            if (showThroughController) {
                sdkInstance.logger.log(message = InAppLogMessage(29, manager))
                InAppModuleFactory.getController(sdkInstance).showDelayedInApp(ctx, campaign, payload, listener)
                return
            }
            if (payload.templateType == "SELF_HANDLED") {
                sdkInstance.logger.log(message = TriggerLogMessage(manager, 0))
                InAppUtils.showSelfHandledInApp(sdkInstance, payload as SelfHandledPayload, campaign, listener)
                return
            }
            sdkInstance.logger.log(message = TriggerLogMessage(manager, 1))
            (manager.third as InAppController2).viewHandler.showInApp(ctx, campaign, payload)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = TriggerLogMessage(manager, 2))
        }
    }

    /**
     * Handles the dismissal of an in-app. Non-intrusive in-apps are removed from the campaign
     * cache for the activity and added to the shared TaggedHolder. Any other type marks in-apps as
     * not visible and clears the holder. Both paths then drop the campaign from the visible views
     * and report DISMISS.
     */
    private fun run4() {
        val viewHandler = primary as InAppViewHandler
        val payload = extra as InAppConfigMeta
        val activity = secondary as String
        if (payload.inAppType == "NON_INTRUSIVE") {
            InAppUtils.clearCampaignFromCache(viewHandler.sdkInstance as SdkInstance, payload, activity)
            // Double-checked creation of the shared holder. The lock is taken only while instance
            // is null, and the second read inside the lock stops two threads from each installing
            // a different holder.
            var holder = TaggedHolder.instance
            if (holder == null) {
                synchronized(TaggedHolder::class.java) {
                    holder = TaggedHolder.instance
                    if (holder == null) {
                        holder = TaggedHolder(0)
                    }
                    TaggedHolder.instance = holder
                }
            }
            holder!!.add(payload)
        } else {
            InAppLifecycleHolder.setInAppVisible(false)
            var holder = TaggedHolder.instance
            if (holder == null) {
                synchronized(TaggedHolder::class.java) {
                    holder = TaggedHolder.instance
                    if (holder == null) {
                        holder = TaggedHolder(0)
                    }
                    TaggedHolder.instance = holder
                }
            }
            holder!!.clear()
        }

        InAppGlobalCache.visibleViews.remove(payload.campaignId)
        // The visible-view entry is removed before DISMISS is reported to the controller.
        InAppModuleFactory.getController(viewHandler.sdkInstance as SdkInstance).showCampaign(payload, LifecycleType.DISMISS)
    }

    /**
     * When the receiver's n0 flag is false, copies fields a to g of the m1_2, plus the hint, into
     * a new n1_2 and passes it to h of the d0_2. When the flag is true, nothing happens.
     */
    private fun run10() {
        if (!(receiver as g0_2).n0.get()) {
            val sentryEvent = secondary as m1_2
            val sentryClient = primary as d0_2
            val hint = extra as K2
            val event = sentryEvent
            val attachments = n1_2(
                event.a,
                event.b,
                event.d,
                event.c,
                event.e,
                event.f,
                hint
            )
            attachments.m0 = event.g
            sentryClient.h(attachments)
        }
    }

    /**
     * Every scheduler cancels the work spec id first. WorkSchedulers.schedule runs with the same
     * scheduler list only after all the cancellations.
     */
    private fun run14() {
        val schedulers = receiver as List<WorkScheduler>
        for (scheduler in schedulers) {
            scheduler.cancel((primary as WorkId).workSpecId)
        }
        WorkSchedulers.schedule(secondary as WorkConfiguration, extra as WorkDatabase, schedulers)
    }

    /**
     * Looks up the transport backend by name. An unregistered name, for example "x", logs
     * "Transport backend 'x' is not registered" and passes that IllegalArgumentException to the
     * callback. Otherwise the backend decorates the event, a kind-16 ScheduledTask stores it
     * through runSynchronized, and the callback gets null.
     */
    private fun run18() {
        val backendContext = primary as BackendContext
        val backendName = backendContext.backendName
        val callback = secondary as ScheduleCallback
        val event = extra as EventRecord
        val scheduler = receiver as EventScheduler
        val LOG = EventScheduler.LOGGER
        try {
            val backend = scheduler.backendRegistry.get(backendName)
            if (backend == null) {
                val errorMessage = "Transport backend '" + backendName + "' is not registered"
                LOG.warning(errorMessage)
                callback.onSchedule(IllegalArgumentException(errorMessage))
            } else {
                val decorated = backend.decorate(event)
                (scheduler.eventStore as EventDatabase).runSynchronized(
                    ScheduledTask(
                        scheduler,
                        backendContext,
                        decorated,
                        16
                    )
                )
                callback.onSchedule(null)
            }
        } catch (e: Exception) {
            // An Exception from the lookup, decoration or storage is logged and handed to the
            // callback rather than thrown.
            LOG.warning("Error scheduling event " + e.message)
            callback.onSchedule(e)
        }
    }
}
