/*
 * Bundles many unrelated deferred actions into one Runnable type: the integer kind picks a branch,
 * and the branch casts target to the type it expects before acting on it. A target of the wrong
 * type makes the cast throw ClassCastException when run() is called. Kinds 0 to 4 are gesture
 * timeouts that fail or activate recognizers; later kinds cover broadcast receivers, playback,
 * in-app messaging, layout passes, background queues and tracing. Any kind without its own branch
 * falls to the last branch and is treated as a LayoutCoordinator.
 */
package app.gesture

import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.media3.ui.PlayerView
import com.swmansion.gesturehandler.react.RNGestureHandlerModule
import com.swmansion.worklets.AndroidUIScheduler
import app.util.NudgeSender
import app.logmessages.LogMessageHandler
import app.garrilia.MultiCaseFunction0
import app.dispatch.DispatchCore
import app.dispatch.DispatchReceiver
import push.inapp.payload.LogMessageSupplier
import inapp2.InAppController2
import inapp2.InAppLifecycleHolder
import inapp2.InAppModuleFactory
import inapp2.InAppLogSupplier
import inapp2.InAppUtils
import app.inapp2.InAppGlobalCache
import screens.AppearableView
import screens.AppearableHost
import screens.ViewRefresher
import campaigns.CampaignStateUpdater
import push2.TokenBroadcast
import audio.AudioSessionFactory
import surfaces.SurfaceController
import surfaces.Renderer
import E2.AnalyticsCollector as PlayerController
import player.PlayerEvent
import playback.PlaybackState
import playback.PlayerConfig
import logging.Logger
import logging.BatchWriter
import campaigns.Campaign
import inappactions.ActionType
import inappevents.ActionEvent
import layout.LayoutCoordinator
import hosts.GestureHost
import tabs.TabsHostView
import tabs.PendingLayout
import sync.CountDownGate
import sheets.SheetSettleTask
import tasks.CancelableTask
import referrer.ReferrerHolder
import referrer.ReferrerClient
import integrations.IntegrationStore

class TaskRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as PanGestureRecognizer).fail()
            }
            1 -> {
                (target as HoldGestureRecognizer).startHoldTimer()
            }
            2 -> {
                (target as ScrollGestureRecognizer).setActive(false)
            }
            3 -> {
                (target as PinchGestureRecognizer).setActive(false)
            }
            4 -> {
                (target as TapGestureRecognizer).fail()
            }
            5 -> {
                val updater = target as CampaignStateUpdater
                val ctx = updater.context
                ctx.unregisterReceiver(updater.receiver)
            }
            6 -> {
                val receiver = target as DispatchReceiver
                // Only updates the dispatcher state when the receiver's info flag is set;
                // otherwise the run does nothing.
                if (receiver.info.flag) {
                    receiver.owner.dispatcher.updateState(3, false)
                }
            }
            7 -> {
                val core = target as DispatchCore

                val engine = AudioSessionFactory.create(core.payloadLoader)
                val sessionId = engine.generateAudioSessionId()
                // The new audio session id is stored on the tracking object first and then
                // announced through a TokenBroadcast posted to its queue, so readers of sessionId
                // see it before the broadcast runs.
                val dataTracking = core.dataTracking
                dataTracking.sessionId = sessionId
                dataTracking.queue.post(TokenBroadcast(5, dataTracking, sessionId))
            }
            8 -> {
                (target as SurfaceController).update(false)
            }
            9 -> {
                (target as Renderer).flush()
            }
            10 -> {
                (target as PlayerView).invalidate()
            }
            11 -> {
                RNGestureHandlerModule.a(target as RNGestureHandlerModule)
            }
            12 -> {
                val host = target as GestureHost
                // Acts only when a recognizer is attached and in state 2; it is then activated and
                // completed, and in any other state the run is a no-op.
                host.gesture?.let { recognizer ->
                    if (recognizer.state == 2) {
                        recognizer.setActive(false)
                        recognizer.complete()
                    }
                }
            }
            13 -> {
                val controller = target as PlayerController
                val currentPos = controller.currentPosition()
                controller.dispatchEvent(currentPos, 1028, PlayerEvent(11))
                controller.timer.stop()
            }
            14 -> {
                val state = target as PlaybackState
                // Once the idle counter reaches 300000 the player config is flagged and the
                // counter restarts from 0; below that threshold nothing changes.
                if (state.idleTime >= 300000L) {
                    val config = state.holder.target as PlayerConfig
                    config.idleTimeoutReached = true
                    state.idleTime = 0L
                }
            }
            15 -> {
                val controller = target as InAppController2
                try {
                    Logger.log(controller.sdkInstance.logger, 0, null, null, InAppLogSupplier(controller, 1), 7)
                    // Without an application context nothing is evaluated; the run only logs and
                    // returns.
                    val context = InAppLifecycleHolder.currentContext()?.applicationContext
                    if (context != null) {
                        val sdkInstance2 = controller.sdkInstance
                        try {
                            val nudgesMap = InAppGlobalCache.getNudgesForInstance(sdkInstance2)
                            val repository = InAppModuleFactory.create(context, sdkInstance2)
                            val campaigns = ArrayList<Campaign>()
                            // Cached nudge ids are resolved through the repository; ids without a
                            // stored campaign are dropped, and only campaigns that declare at
                            // least one target are kept.
                            for (entry in nudgesMap.entries) {
                                val campaign = repository.getCampaign(entry.key)
                                if (campaign != null) campaigns.add(campaign)
                            }
                            val nudgesWithTargets = ArrayList<Campaign>()
                            for (campaign in campaigns) {
                                val targets = campaign.payload.config.settings.targets
                                if (!targets.isNullOrEmpty()) {
                                    nudgesWithTargets.add(campaign)
                                }
                            }
                            for (campaign in nudgesWithTargets) {
                                Logger.log(sdkInstance2.logger, 0, null, null, LogMessageSupplier(7, controller, campaign), 7)
                                val isMatched = InAppUtils.isActivityContextMatched(
                                    sdkInstance2,
                                    InAppModuleFactory.moduleFor(sdkInstance2).activityContexts,
                                    campaign.payload.config.settings.targets!!
                                )
                                // Campaigns whose targets match the current activity contexts are
                                // skipped; the remaining ones are looked up again in the cache and
                                // sent with the reason "context_change" only if the dispatcher
                                // agrees to show them.
                                if (isMatched) continue
                                val matchedPayload = nudgesMap[campaign.payload.id]
                                if (matchedPayload != null) {
                                    Logger.log(sdkInstance2.logger, 0, null, null, LogMessageSupplier(8, controller, matchedPayload), 7)
                                    val dispatcher = controller.dispatcher
                                    if (dispatcher.shouldShow(matchedPayload, context, null)) {
                                        NudgeSender.send(context, sdkInstance2, matchedPayload, "context_change")
                                    }
                                }
                            }
                        } catch (error: Throwable) {
                            Logger.log(controller.sdkInstance.logger, 1, error, null, InAppLogSupplier(controller, 2), 4)
                        }
                    } else {
                        Logger.log(controller.sdkInstance.logger, 0, null, null, InAppLogSupplier(controller, 3), 7)
                    }
                } catch (error: Throwable) {
                    Logger.log(controller.sdkInstance.logger, 1, error, null, InAppLogSupplier(controller, 2), 4)
                }
            }
            16 -> {
                (target as ViewRefresher).refresh()
            }
            17 -> {
                val host = target as AppearableHost?
                if (host != null) {
                    (host as AppearableView).getView().bringToFront()
                }
            }
            18 -> {
                val gate = target as CountDownGate
                // Decrements the gate under its lock, and a closed gate is left untouched.
                // Reaching exactly 0 completes the gate; going below 0 records an
                // IllegalStateException instead. The nested synchronized on the same lock is
                // allowed because JVM monitors are reentrant.
                synchronized(gate.lock) {
                    if (!gate.closed) {
                        gate.count--
                        if (gate.count <= 0L) {
                            if (gate.count < 0L) {
                                val error = IllegalStateException()
                                synchronized(gate.lock) {
                                    gate.error = error
                                }
                            } else {
                                gate.complete()
                            }
                        }
                    }
                }
            }
            19 -> {
                val task = target as SheetSettleTask
                // pending is cleared first so that a new settle can be scheduled while this one
                // runs. If the drag helper is present and its g() returns true, settling goes
                // through task.settle; otherwise, when behavior.h equals 2, behavior.s receives
                // the target state.
                task.pending = false
                val behavior = task.sheet
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.g()) {
                    task.settle(task.targetState)
                } else if (behavior.h == 2) {
                    behavior.s(task.targetState)
                }
            }
            20 -> {
                val task = target as CancelableTask
                task.cancel()
            }
            21 -> {
                val serviceConnection = (target as ReferrerHolder).client
                try {
                    Log.d("InstallReferrerState", "OK")
                    val refClass = ReferrerClient.referrerClass
                    // The referrer client is reached by reflection: getInstallReferrer on the
                    // service returns a details object, and its own getInstallReferrer yields the
                    // string stored under "installReferrer". apply() writes asynchronously, and
                    // endConnection runs only if the earlier calls succeed.
                    val responseObj = refClass.getMethod("getInstallReferrer").invoke(serviceConnection.service)
                    val referrerUrl = ReferrerClient.detailsClass.getMethod("getInstallReferrer").invoke(responseObj) as String
                    val prefs = serviceConnection.preferences
                    val editor = prefs.edit()
                    editor.putString("installReferrer", referrerUrl)
                    editor.apply()
                    refClass.getMethod("endConnection").invoke(serviceConnection.service)
                } catch (error: Exception) {
                    System.err.println("RNInstallReferrerClient exception. getInstallReferrer will be unavailable: ${error.message}")
                    error.printStackTrace(System.err)
                }
            }
            22 -> {
                val writer = target as BatchWriter
                try {
                    // If marking the writer busy throws, the flag is reset and nothing is drained.
                    writer.busy.update(true)
                } catch (error: Throwable) {
                    writer.busy.update(false)
                    return
                }
                // Drains the queue one batch at a time into the integration store; an empty queue,
                // a null poll or any exception ends the loop. The busy flag is cleared afterwards
                // in every case, though batches left after a failure stay queued.
                while (true) {
                    val queue = writer.queue
                    try {
                        if (queue.isEmpty()) {
                            break
                        }
                        val batch = queue.poll() ?: break
                        IntegrationStore.get(writer.context, writer.sdkInstance).flush(batch)
                    } catch (error: Throwable) {
                        break
                    }
                }
                writer.busy.update(false)
            }
            23 -> {
                val runnable = target as TabsHostView
                runnable.layoutNow()
            }
            24 -> {
                val pending = target as PendingLayout
                // The dirty flag gates both updates, so repeated scheduling before a run applies
                // them once. The bottom change is applied before the top one, and each flag is
                // cleared just before its own update.
                if (pending.dirty) {
                    pending.dirty = false
                    val applyBottom = pending.bottom
                    val host = pending.host
                    if (applyBottom) {
                        pending.bottom = false
                        TabsHostView.applyBottom(host)
                    }
                    if (pending.top) {
                        pending.top = false
                        TabsHostView.applyTop(host)
                    }
                }
            }
            25 -> {
                val handler = target as LogMessageHandler
                val action = ActionEvent(ActionType.DISMISS)
                handler.handle(action)
            }
            26 -> {
                val scheduler = target as AndroidUIScheduler
                // The UI trigger runs only while scheduler.b reads true, and the check and the
                // trigger happen under the lock of scheduler.b.
                synchronized(scheduler.b) {
                    if (scheduler.b.get()) {
                        scheduler.triggerUI()
                    }
                }
            }
            27 -> {
                val composeView = target as AndroidComposeView
                // The stored event must still be a hover exit; any other action means it was
                // replaced, and the run throws instead of handing it to I.
                composeView.C1 = false
                val pending = composeView.u1!!
                if (pending.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeView.I(pending)
            }
            28 -> {
                val function = target as MultiCaseFunction0
                // The finally blocks keep each beginSection paired with an endSection even when
                // the wrapped call throws.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    function.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val coordinator = target as LayoutCoordinator
                Trace.beginSection("measureAndLayout")
                try {
                    coordinator.owner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    coordinator.checkSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // semanticsDirty is cleared only after both measureAndLayout and the semantics
                // check return normally; an exception leaves it set.
                coordinator.semanticsDirty = false
            }
        }
    }
}
