/*
 * A Runnable carries an integer type code plus a target and an argument object, and run() casts
 * them back and performs the deferred action for that code. Callers must pair each code with the
 * types its branch expects, or run() fails with a cast error before the action starts. Most codes
 * call straight into camera, React Native, Reanimated, Firebase or Sentry code. The inline
 * branches set thread priority and StrictMode, complete futures, set up Sentry shutdown and ANR
 * handling, gate in-app events, and create a React context, which schedules a second instance with
 * code 19 to finish setup on the native modules queue.
 */
package androidx.camera.core.impl.utils

import app.adapter.TypedAdapter

import inapp2.InAppModuleFactory

import inapp.model.TestInAppEventTrackingData

import android.content.Intent
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.view.ViewParent

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.lifecycle.ProcessLifecycleOwner

import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.queue.MessageQueueThreadImpl
import com.facebook.react.common.futures.SimpleSettableFuture
import com.facebook.react.fabric.mounting.SurfaceMountingManager
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.google.android.material.R
import com.google.android.material.datepicker.E_2
import com.google.android.material.datepicker.g_2
import com.google.firebase.messaging.j_2
import com.google.firebase.messaging.o_2
import com.swmansion.reanimated.NodesManager
import com.swmansion.reanimated.ReanimatedModule
import com.swmansion.reanimated.layoutReanimation.SharedTransitionManager

import components.DeferredProvider
import components.SetProvider

import javax.inject.Provider
import provider.ProviderHandler

import activity.BackInvokedHandler
import activity.ConfigChangeHandler

import com.facebook.react.ReactInstanceManager
import reacthost.RunnableCallback

import tracker.EventTrackingLog
import inapp2.TestInAppEventTracker
import tracker.TrackerMessage

import io.sentry.Scopes
import io.sentry.ILogger
import io.sentry.SentryOptions
import io.sentry.ShutdownHookIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.F_2
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.ISentryExecutorService
import io.sentry.SentryLevel
import io.sentry.android.core.j
import io.sentry.b
import io.sentry.d
import io.sentry.e
import io.sentry.k
import io.sentry.util.a

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import com.facebook.react.ReactInstanceManager.ReactContextInitParams

import app.concurrent.FutureCompleter as AudioFrame
import futures.TaskFutureImpl as CompletableResult

import futures.TaskFutureImpl
import executors.ThreadConfig

import tasking.TaskCompleter as ResultHandler

/**
 * One instance holds one pending action; target and obj keep their meaning only together with
 * type, since run() reinterprets both per code.
 */
class a_2(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val obj: Any?,
) : Runnable {
    /**
     * Fixes code 20 and puts the Runnable in target and the ThreadConfig in obj, the reverse of
     * the parameter order, to match what branch 20 casts.
     */
    constructor(res: ThreadConfig?, r: Runnable?) : this(20, r, res)

    /**
     * Nullable casts pass a null straight on to the callee, but branches that cast to a non-null
     * type or use !! throw on null before doing any work.
     */
    override fun run() {
        when (type) {
            0 -> Threads.a(
                target as Runnable?,
                obj as CountDownLatch?
            )

            1 -> DualSurfaceProcessor.g(target as DualSurfaceProcessor?, obj as SurfaceRequest?)
            2 -> DualSurfaceProcessor.f(target as DualSurfaceProcessor?, obj as SurfaceOutput?)
            3 -> AudioSource.d(target as AudioSource?, obj as BufferProvider<*>?)
            4 -> AudioSource.c(target as AudioSource.AudioSourceCallback?, obj as Throwable?)
            5 -> AudioSource.f(target as AudioSource?, obj as AudioFrame?)
            6 -> AudioSource.i(target as AudioSource?, obj as AudioSource.AudioSourceCallback?)
            7 -> SurfaceMountingManager.b(target as SurfaceMountingManager?, obj as View?)
            8 -> handleInvalidDate(target as g_2, obj as String?)
            9 -> (target as j_2).a(obj as Intent?)
            10 -> deliverFirebaseResult(target as o_2, obj as ResultHandler)
            11 -> NodesManager.a(target as NodesManager?, obj as EventDispatcher?)
            12 -> ReanimatedModule.d(target as ReanimatedModule?, obj as UIManagerModule?)
            13 -> ReanimatedModule.b(target as ReanimatedModule?, obj as ReactApplicationContext?)
            14 -> SharedTransitionManager.a(target as SharedTransitionManager?, obj as ViewParent?)
            15 -> deliverDeferredResult(target as DeferredProvider, obj as Provider<Any?>?)
            16 -> addDeferredItem(target as SetProvider, obj as Provider<Any?>?)
            17 -> ConfigChangeHandler.`_access$addObserverForBackInvoker`(
                target as ConfigChangeHandler?,
                obj as BackInvokedHandler?
            )
            18 -> initReactContext(target as ReactInstanceManager, obj as ReactContextInitParams?)
            // Runs on the native modules queue thread after initReactContext posts it with code
            // 19.
            19 -> {
                val ctx = obj as BridgeReactContext?
                val holder = target as ReactInstanceManager
                try {
                    // Any Exception here, including the one from a null context, goes to the
                    // manager's exception handler instead of escaping the queue thread.
                    holder.setupReactContext(ctx!!)
                } catch (e: Exception) {
                    holder.exceptionHandler.handleException(e)
                }
            }

            20 -> {
                val config = obj as ThreadConfig?
                Process.setThreadPriority(config!!.threadPriority)
                val policy = config.threadPolicy
                if (policy != null) StrictMode.setThreadPolicy(policy)
                (target as Runnable?)!!.run()
            }

            21 -> {
                val cb = target as Callable<*>
                // The future comes from the adapter's target field, not from obj itself.
                val def: CompletableResult = (obj as TypedAdapter).target as TaskFutureImpl
                try {
                    // Only Exception subclasses reach setException; an Error thrown by call()
                    // leaves run() and the future is never set.
                    def.set(cb.call())
                } catch (t: Exception) {
                    def.setException(t)
                }
            }

            22 -> processTestInAppEvent()
            23 -> MessageQueueThreadImpl.b(target as SimpleSettableFuture<*>?, obj as Callable<*>?)
            24 -> {
                // The executor service gets the shutdown timeout read through the target, in
                // milliseconds.
                val timeout = (target as Scopes).k().getShutdownTimeoutMillis()
                (obj as ISentryExecutorService).b(timeout)
            }

            25 -> {
                val integration = target as ShutdownHookIntegration
                val thread = integration.e
                integration.d.addShutdownHook(thread)
                (obj as SentryAndroidOptions).getLogger()
                    .j(SentryLevel.DEBUG, "ShutdownHookIntegration installed.")
                io.sentry.util.b_2.a("ShutdownHook")
            }

            26 -> {
                val options = obj as SentryAndroidOptions?
                val integration = target as AnrIntegration
                // use closes the lock when the block ends, even on an exception, so the check of
                // integration.e and the call to integration.a happen together.
                val lock = integration.i
                lock.a()
                lock.use {
                    // integration.a runs only while e is false; a repeated run with e already true
                    // does nothing.
                    if (!integration.e) {
                        integration.a(options)
                    }
                }
            }

            27 -> (target as F_2).h(obj as ILogger?)
            28 -> installLifecycleObserver(target as F_2, obj)
            else -> installShakeListener(target as FeedbackShakeIntegration, obj)
        }
    }

    /**
     * Holds the tracker's lock for the whole check sequence, so events for one tracker are handled
     * one at a time. Each early exit logs a TrackerMessage with codes 1 to 5. Only a paused
     * session and a missing active campaign for a known id put the event in pendingEvents for
     * later; the other exits drop it. Any Throwable is logged with code 6 and not rethrown.
     */
    private fun processTestInAppEvent() {
        val `this` = target as TestInAppEventTracker
        val obj = obj as TestInAppEventTrackingData
        synchronized(`this`) {
            try {
                `this`.context.logger.log(
                    message = EventTrackingLog(
                        `this`,
                        obj,
                        0
                    )
                )
                // sessionCache holds the controller and sessionPreferences holds the session
                // cache; the names are crossed relative to the factory calls.
                val sessionCache = InAppModuleFactory.controllerFor(
                    `this`.context
                )
                val sessionPreferences = InAppModuleFactory.sessionCacheFor(
                    `this`.context
                )
                if (sessionPreferences.lastShownCampaign == null) {
                    `this`.context.logger.log(
                        message = TrackerMessage(`this`, 1)
                    )
                    return
                }
                if (sessionCache.sessionPaused) {
                    `this`.context.logger.log(
                        message = TrackerMessage(`this`, 2)
                    )
                    `this`.pendingEvents.add(obj)
                    return
                }
                val state = sessionPreferences.activeCampaign
                if (state == null && `this`.campaignIds.contains(obj.id)) {
                    `this`.context.logger.log(
                        message = TrackerMessage(`this`, 3)
                    )
                    `this`.pendingEvents.add(obj)
                    return
                }
                if (!`this`.check(obj, state)) {
                    `this`.context.logger.log(
                        message = TrackerMessage(`this`, 4)
                    )
                    return
                }
                // Events arriving more than an hour after the stored meta are ignored
                val meta = sessionPreferences.lastShownCampaign
                // Limit is 60 * 60 * 1000 = 3,600,000 ms. A meta timestamp 61 minutes old gives
                // 3,660,000 and the event is dropped; exactly 3,600,000 passes, since the test is
                // strictly greater.
                if (meta != null &&
                    System.currentTimeMillis() - meta.timestamp > 60 * 60 * 1000L
                ) {
                    `this`.context.logger.log(
                        message = TrackerMessage(`this`, 5)
                    )
                    return
                }
                // Success is logged with flag 1 only after show returns; if show throws, the catch
                // logs code 6 instead.
                `this`.show(obj, sessionPreferences)
                `this`.context.logger.log(
                    message = EventTrackingLog(
                        `this`,
                        obj,
                        1
                    )
                )
            } catch (e: Throwable) {
                `this`.context.logger.log(
                    1,
                    e,
                    message = TrackerMessage(`this`, 6)
                )
            }
        }
    }

    companion object {
        /**
         * Sets a three-line error on the input layout: the generic invalid-format text, the
         * entered text, and an example date formatted by validator.i from E_2.f(). Spaces become
         * no-break spaces so the entered text and the example are not split across lines. A null
         * str throws before the error is set.
         */
        private fun handleInvalidDate(
            validator: g_2,
            str: String?,
        ) {
            val inputLayout = validator.d
            val context = inputLayout.context
            val res = context.resources
            val invalidDate = res.getString(R.string.mtrl_picker_invalid_format)
            val local =
                String.format(
                    res.getString(R.string.mtrl_picker_invalid_format_use),
                    str!!.replace(' ', '\u00a0')
                )
            val example = String.format(
                res.getString(R.string.mtrl_picker_invalid_format_example),
                validator.i.format(Date(E_2.f().timeInMillis)).replace(' ', '\u00a0')
            )
            inputLayout.error = invalidDate + "\n" + local + "\n" + example
            validator.a()
        }

        /**
         * The logger is stored before b(application) runs, and both steps run under shakeState's
         * lock, so other code that locks it never sees one without the other.
         */
        private fun installShakeListener(
            integration: FeedbackShakeIntegration,
            options: Any?,
        ) {
            // A non-null obj of any type other than SentryAndroidOptions throws here.
            val sentryOptions: SentryOptions = options as SentryAndroidOptions
            val shakeState = integration.e
            val application = integration.d
            val logger = sentryOptions.getLogger()
            synchronized(shakeState) {
                shakeState.f = logger
                shakeState.b(application)
            }
        }

        private fun installLifecycleObserver(
            integration: F_2,
            observer: Any?,
        ) {
            // A null observer is skipped; otherwise it is removed from the process-wide lifecycle.
            val lifecycleObserver = observer as io.sentry.android.core.E_2?
            if (lifecycleObserver != null) {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
            }
        }

        /**
         * The result of serviceData.a() completes the callback; only an Exception from it becomes
         * the callback's failure.
         */
        private fun deliverFirebaseResult(
            serviceData: o_2,
            callback: ResultHandler,
        ) {
            try {
                callback.setResult(serviceData.a())
            } catch (e: Exception) {
                callback.setException(e)
            }
        }

        private fun deliverDeferredResult(
            target: DeferredProvider,
            obj: Provider<Any?>?,
        ) {
            // The condition reduces to provider === UNSET, so a second call throws
            // IllegalStateException with the given message.
            check(
                !(target.provider !== DeferredProvider.UNSET)
            ) { "provide() can be called only once." }
            val handler: ProviderHandler
            // The old handler is taken and cleared and the provider stored in one locked step, so
            // the stored provider and the handler that is told about it stay paired.
            synchronized(target) {
                handler = target.handler
                target.handler = null
                target.provider = obj
            }
            // The handler is notified outside the lock.
            handler.handle(obj)
        }

        /**
         * While values is null, the provider is kept unresolved in providers; once values exists,
         * the provider is resolved at once with get() and its value added, and a null obj throws
         * only in that branch.
         */
        private fun addDeferredItem(
            target: SetProvider,
            obj: Provider<Any?>?,
        ) {
            synchronized(target) {
                if (target.values == null) {
                    target.providers.add(obj)
                } else target.values!!.add(obj!!.get())
            }
        }

        /**
         * Runs on the context creation thread. It blocks while hasStartedDestroying is true and
         * wakes on notify on that object; interrupts are swallowed and the loop rechecks.
         */
        private fun initReactContext(
            target: ReactInstanceManager,
            obj: ReactContextInitParams?,
        ) {
            val batch = obj
            ReactMarker.logMarker(ReactMarkerConstants.REACT_CONTEXT_THREAD_END)
            synchronized(target.hasStartedDestroying) {
                while (target.hasStartedDestroying) {
                    try {
                        (target.hasStartedDestroying as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        // Keep waiting until destruction has finished.
                    }
                }
            }
            // On any creation failure below, this flag and createReactContextThread are reset
            // before the exception is reported, so a later attempt starts clean.
            target.hasStartedCreatingInitialContext = true
            val reactContext: ReactContext
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY)
                ReactMarker.logMarker(ReactMarkerConstants.VM_INIT)
                val jsExecutor =
                    (batch!!.first as JavaScriptExecutorFactory).create()
                reactContext =
                    target.createReactContext(jsExecutor, (batch.second as JSBundleLoader))
            } catch (e: Exception) {
                target.hasStartedCreatingInitialContext = false
                target.createReactContextThread = null
                target.exceptionHandler.handleException(e)
                return
            }

            try {
                target.createReactContextThread = null
                ReactMarker.logMarker(ReactMarkerConstants.PRE_SETUP_REACT_CONTEXT_START)
                val finalReactContext = reactContext
                val finalReactContextListener: Runnable = RunnableCallback(
                    1,
                    target
                )
                // Code 19 makes this instance call setupReactContext on the native modules queue
                // thread, while the RunnableCallback is posted to the UI thread; the two are not
                // ordered with each other.
                val reactContextRunnable = a_2(
                    19,
                    target,
                    finalReactContext
                )
                finalReactContext.runOnNativeModulesQueueThread(reactContextRunnable)
                UiThreadUtil.runOnUiThread(finalReactContextListener)
            } catch (e: Exception) {
                target.exceptionHandler.handleException(e)
            }
        }
    }
}
