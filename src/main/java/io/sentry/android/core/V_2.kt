/*
 * Packs many small deferred tasks into one Runnable: the constructor's d picks a branch in run,
 * and e and i are that branch's two operands, cast to whatever types it needs. A wrong operand
 * type for a given d fails with ClassCastException only when run executes, not at construction.
 * Most branches act on e using i, while a few use only one of them. Cases 0 and 1 work as a pair:
 * the shake branch builds a case-1 instance that later undoes its changes and chains to the
 * callback it displaced.
 */
package io.sentry.android.core

import android.app.Activity
import android.util.LongSparseArray
import android.view.Choreographer
import androidx.appcompat.widget.C1_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import changes.Change
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.blob.BlobCollector
import com.facebook.react.modules.blob.BlobModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.google.common.util.concurrent.ListenableFuture
import control.WorkController
import delivery.TransportRuntime
import events.ViewEvent
import foreground.ForegroundTask
import frames.FrameCallbackAction
import futures.Cancellation as CancelledState
import futures.SettableFuture as SettableResult
import handlers.ChangeHandler
import io.sentry.ILogger
import io.sentry.X2_2
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.SentryLevel
import io.sentry.ndk.NativeScope
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import listeners.StateListener
import logging.Logger
import logout.LogoutHandler
import messages.MessageProvider
import app.metadata.MetadataFileStore as MetadataStore
import metadata.StringSanitizer
import app.workcore.WorkSpecId
import observers.ValueObserver
import priority.Priority
import reporting.FlagRegistry
import reporting.ReportController
import results.RetryResult
import scheduler.WorkStopper
import sending.ReportQueue
import tasks.FinalizeReplayTask
import tracking.StateTracker
import translation.TranslationSession
import io.sentry.DateUtils
import app.util.ResponseUtils
import app.workcore.Processor as WorkProcessor
import work.WorkToken
import work.WorkerWrapper

/**
 * Holds no state beyond its three constructor fields, so running one instance twice simply repeats
 * its branch.
 */
class V_2(@JvmField val d: Int, @JvmField val e: Any?, @JvmField val i: Any?): Runnable {
    override fun run() {
        // Any d outside 0 to 28 falls to the else branch, which expects a ConstraintTrackingWorker
        // and a ListenableFuture.
        when (d) {
            0 -> {
                with(e as FeedbackShakeIntegration) integration@{
                    with(this@V_2.i as Activity) {
                        // w stays true once a dialog has been shown, so further shakes do nothing
                        // until a case-1 task resets it; a finishing or destroyed Activity is
                        // skipped.
                        if (!w && !isFinishing && !isDestroyed) {
                            try {
                                w = true
                                // The current callback h is saved into x before it is replaced, so
                                // it can be restored later.
                                x = i.feedbackOptions.h
                                i.feedbackOptions.let {
                                    // The replacement is a case-1 task that carries the saved
                                    // callback, so when it runs it restores the original and then
                                    // invokes it.
                                    val runnable = V_2(1, this@integration, x)
                                    it.h = runnable
                                }
                                z0_2(this).show()
                            } catch (t: Throwable) {
                                // On any failure w, h and x are rolled back to their state before
                                // the attempt, so a later shake can try again.
                                w = false
                                i.feedbackOptions.h = x
                                x = null
                                i.logger.g(
                                    SentryLevel.ERROR,
                                    "Failed to show feedback dialog on shake.",
                                    t
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                with(e as FeedbackShakeIntegration) {
                    // i is the callback that case 0 saved, and it may be null, in which case
                    // nothing is invoked.
                    val h = this@V_2.i as Runnable?
                    w = false
                    // The saved callback is restored before it runs, so it sees the options
                    // already back in their earlier state.
                    i.feedbackOptions.h = h
                    h?.run()
                    // x is cleared last because it held the callback that was just restored.
                    x = null
                }
            }
            2 -> {
                with(e as z0_2) {
                    with(this@V_2.i as Activity) {
                        // A finishing or destroyed Activity is skipped without any log.
                        if (!isFinishing && !isDestroyed) {
                            show()
                        }
                    }
                }
            }
            3 -> {
                with(e as AnrProfilingIntegration) {
                    with(this@V_2.i as io.sentry.android.core.anr.d_2?) {
                        // A null i means there is nothing to close; an IOException on close is
                        // logged as a warning and is not rethrown.
                        if (this != null) {
                            try {
                                close()
                            } catch (ignored: IOException) {
                                Y.j(SentryLevel.WARNING, "Failed to close AnrProfileManager")
                            }
                        }
                    }
                }
            }
            4 -> {
                with(e as io.sentry.android.core.internal.util.o_2) {
                    with(this@V_2.i as ILogger) {
                        try {
                            // Choreographer.getInstance throws on a thread without a Looper; that
                            // failure is logged and the field lookup below still runs.
                            m0 = Choreographer.getInstance()
                        } catch (t: Throwable) {
                            g(
                                SentryLevel.ERROR,
                                "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                                t
                            )
                        }
                        try {
                            // The private field is looked up by reflection and made accessible so
                            // it can be read later.
                            val field = Choreographer::class.java.getDeclaredField("mLastFrameTimeNanos")
                            n0 = field
                            n0.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                            g(
                                SentryLevel.ERROR,
                                "Unable to get the frame timestamp from the choreographer: ",
                                e
                            )
                        }
                    }
                }
            }
            5 -> {
                with(e as io.sentry.android.ndk.c_2) {
                    with(this@V_2.i as io.sentry.protocol.I_2?) {
                        // A null user clears the native user; otherwise four of its fields are
                        // passed through.
                        if (this == null) {
                            NativeScope.nativeRemoveUser()
                        } else {
                            NativeScope.nativeSetUser(this.e, this.d, this.v, this.i)
                        }
                    }
                }
            }
            6 -> {
                with(e as io.sentry.android.ndk.c_2) ndk@{
                    with(this@V_2.i as io.sentry.f_2) {
                        // Locale.ROOT keeps the lower-casing independent of the device locale; a
                        // null level passes null through.
                        val level = Y?.name?.lowercase(Locale.ROOT)
                        val timestamp = DateUtils.getTimestamp(c())
                        // An empty data map sends null instead of serialized data, and a
                        // serializer failure is logged and also yields null, so the breadcrumb is
                        // still added.
                        val messageData = try {
                            with(b()) {
                                if (isNotEmpty()) this@ndk.a.serializer.e(this) else null
                            }
                        } catch (t: Throwable) {
                            this@ndk.a.logger.f(
                                SentryLevel.ERROR,
                                t,
                                "Breadcrumb data is not serializable."
                            )
                            null
                        }
                        NativeScope.nativeAddBreadcrumb(level, v, y, w, timestamp, messageData)
                    }
                }
            }
            7 -> {
                // Only i is used here, and it must be a String.
                NativeScope.nativeRemoveTag(i as String)
            }
            8 -> {
                with(e as io.sentry.android.ndk.c_2) {
                    with(this@V_2.i as X2_2) {
                        NativeScope.nativeSetTrace(d.a(), e.a())
                    }
                }
            }
            9 -> {
                io.sentry.util.b_2.g(e as File)
                (i as io.sentry.android.replay.capture.g_2).k(-1)
            }
            10 -> {
                with(e as FinalizeReplayTask) {
                    // Any throwable from the task is logged through the options in i instead of
                    // escaping to the calling thread.
                    try {
                        run()
                    } catch (t: Throwable) {
                        (this@V_2.i as SentryAndroidOptions).logger.g(
                            SentryLevel.ERROR,
                            "Failed to execute task ReplayIntegration.finalize_previous_replay",
                            t
                        )
                    }
                }
            }
            11 -> {
                with(e as Runnable) task@{
                    try {
                        // The log names the task by its d field when it is an f_2, and with an
                        // empty name otherwise.
                        run()
                    } catch (t: Throwable) {
                        with(this@V_2.i as io.sentry.android.replay.util.e_2) {
                            e.logger.g(
                                SentryLevel.ERROR,
                                "Failed to execute task ${if (this@task is io.sentry.android.replay.util.f_2) this@task.d else ""}",
                                t
                            )
                        }
                    }
                }
            }
            12 -> {
                with(e as q0_2) {
                    try {
                        // The Promise in i goes to a callback posted for the next frame; if
                        // getting the Choreographer throws, the promise is rejected at once
                        // instead.
                        Choreographer
                            .getInstance()
                            .postFrameCallback(FrameCallbackAction(1, this, this@V_2.i as Promise))
                    } catch (ex: Exception) {
                        (this@V_2.i as Promise).reject("Failed to receive the instance of Choreographer", ex)
                    }
                }
            }
            13 -> {
                with(e as WorkProcessor) {
                    with(this@V_2.i as WorkSpecId) {
                        // Every listener is told under the processor's lock that this work spec
                        // ran, with false as the second argument.
                        synchronized(lock) {
                            for (listener in listeners) {
                                listener.onExecuted(this, false)
                            }
                        }
                    }
                }
            }
            14 -> {
                with(e as WorkerWrapper) {
                    with(this@V_2.i as SettableResult<*>) {
                        // When the wrapper's result future has been cancelled, the future in i is
                        // also cancelled, with interruption allowed.
                        if (resultFuture.value is CancelledState) {
                            cancel(true)
                        }
                    }
                }
            }
            15 -> {
                with(e as FlagRegistry) {
                    // The String in i is recorded in the registry with the value false.
                    put(this@V_2.i as String, false)
                }
            }
            16 -> {
                with(e as ReportController) {
                    with(metadataHolder.userMetadata) {
                        // The value in i is sanitized first, so the comparison and the stored
                        // value both use the same form.
                        val formattedData = StringSanitizer.sanitize(1024, this@V_2.i as String)

                        // X is AtomicMarkableReference
                        synchronized(X as AtomicMarkableReference<*>) {
                            // An unchanged value returns from run at once, so no background task
                            // is submitted.
                            if (formattedData == (X as AtomicMarkableReference<*>).reference) {
                                return
                            }
                            // The compare and the set happen under one lock, so two concurrent
                            // updates cannot both act on a stale reference; the mark is set to
                            // true.
                            X.set(formattedData, true)
                        }
                        // The background submit happens after the lock is released and only when
                        // the value changed.
                        this.i.background.submit(io.sentry.react.i_2(3, this))
                    }
                }
            }
            17 -> {
                with(i as LogoutHandler) {
                    try {
                        // The listener is null here, so calling it always fails.
                        throw NullPointerException()
                    } catch (t: Throwable) {
                        Logger.log(instance.logger, 1, t, null, MessageProvider(this, 3), 4)
                    }
                }
            }
            18 -> {
                ((e as WorkStopper).handler as WorkController).stopWork(i as WorkToken, 3)
            }
            19 -> {
                with(e as C1_2) {
                    (this.e as MetadataStore).write(v as String, this@V_2.i as List<*>)
                }
            }
            20 -> {
                with(e as ChangeHandler) {
                    onChange(this@V_2.i as Change)
                }
            }
            21 -> {
                (e as EventDispatcher).dispatchEvent(i as ViewEvent)
            }
            22 -> {
                e.run {
                    for (obj in this as Iterable<StateListener>) {
                        // currentState is read again for each listener, so a state change during
                        // the loop can reach the later listeners.
                        obj.onStateChanged((i as StateTracker).currentState)
                    }
                }
            }
            23 -> {
                with(e as ReportQueue) {
                    try {
                        // Any exception from the upload is ignored, and the latch in i counts down
                        // either way, so a thread waiting on it is released even when the upload
                        // fails.
                        TransportRuntime.getInstance().uploader.upload(transport.context.withPriority(Priority.HIGHEST), 1)
                    } catch (ignored: Exception) {
                    }
                    (this@V_2.i as CountDownLatch).countDown()
                }
            }
            24 -> {
                with(e as ForegroundTask) {
                    with(this@V_2.i as SettableResult<Any?>) {
                        // Unless the checked future is already cancelled, the settable result in i
                        // takes the producer's future; otherwise i is cancelled and produce is
                        // never called.
                        if (future.value !is CancelledState) {
                            setFuture(producer.produce())
                        } else {
                            cancel(true)
                        }
                    }
                }
            }
            25 -> {
                BlobCollector.a(e as ReactApplicationContext, i as BlobModule)
            }
            26 -> {
                ResponseUtils.dispatchTranslationResponses(e as TranslationSession, i as LongSparseArray<*>)
            }
            27 -> {
                (e as ValueObserver).onValue(i)
            }
            28 -> {
                with(e as BrowserBridge) {
                    with(view.url) {
                        // The view's URL is read once and passed along with the String in i to the
                        // view's message handler.
                        view.handleMessage(this@V_2.i as String, this)
                    }
                }
            }
            else -> {
                with(e as ConstraintTrackingWorker) {
                    with(this@V_2.i as ListenableFuture<*>) {
                        // The check of y and the chosen set happen under one lock, so they cannot
                        // interleave with other code that holds x.
                        synchronized(x) {
                            if (y) {
                                X.set(RetryResult())
                            } else {
                                X.setFuture(this@with)
                            }
                            Unit
                        }
                    }
                }
            }
        }
    }
}
