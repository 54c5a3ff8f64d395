/*
 * Routes incoming push payloads to the SDK instance named by their moe_app_id, creates the default
 * notification channel, and requests the notification permission while counting and tracking each
 * request. Map payloads are copied into a Bundle and then follow the Bundle path: normalize, match
 * an instance, then handle inline or in a background task. A permission request first raises the
 * stored request count of every instance, and the attempt event then reads that count back. The
 * same class also provides pooling, drawing and styling callbacks that do little or nothing, and
 * instances built with kinds 11 to 16 act as value suppliers through supply().
 */
package push2

import app.attributes.EventProperties
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import callbacks.ResultListener
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.F1_2
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2
import com.moengage.pushbase.internal.activity.PermissionActivity
import compat.ChannelCompat
import container.DependencyContainer
import inapp2.MixedLogMessage
import coreutils.CoreUtils
import drawing.CanvasHandler
import errors.ErrorSource
import factories.ServiceFactory
import imaging.BitmapProvider
import instances.ConfigCache
import core.SdkInstanceManager
import java.io.Serializable
import lifecycle.Destroyable
import logging.Logger
import logutil.LogHelper as LogPrinter
import measurement.MeasurementFlags
import measurement.ValueSupplier
import memory.MemoryTrimmer
import platform.PlatformClock
import platform.PlatformInfo
import pooling.Recycler
import pushlogs.RepositoryLogMessage
import registrar.RegisteredService
import registrar.ServiceDependency
import sdk.SdkInstance
import storage.PreferenceStore
import styling.StyleBuilder
import tasks.TaskJob
import utils.ChannelUtils
import utils.ErrorReporter
import utils.EventTracker
import utils.GlobalState
import utils.PushPayloadNormalizer
import watermark.WatermarkPosition

/**
 * Helper for handling push payloads, notification channels and the
 * notification permission.
 */
open class PushHelper(@JvmField val kind: Int) :
    BitmapProvider,
    CanvasHandler,
    Recycler,
    ResultListener,
    Destroyable,
    ValueSupplier,
    StyleBuilder,
    MemoryTrimmer,
    ServiceFactory {

    /**
     * Use this API to generate channels. This is also a safe invocation
     * for creating Notification Channels.
     */
    fun createChannelsSafely(context: Context) {
        // Any Throwable from channel creation is logged and swallowed, so a caller never gets an
        // exception from this method.
        try {
            LogPrinter.print(0, null, null, PushHelperMessage(this, 0), 7)
            createMoEngageChannels2(context)
        } catch (throwable: Throwable) {
            LogPrinter.print(1, throwable, null, PushHelperMessage(this, 1), 4)
        }
    }

    /**
     * Handles the given push payload. Off the main thread the payload is processed
     * directly when the instance's configuration allows it, otherwise it is
     * processed in a background task.
     */
    fun handlePushPayload2(context: Context, pushPayload: Bundle) {
        // Normalization runs before anything reads the bundle, so the app id lookup below sees the
        // normalized payload.
        PushPayloadNormalizer.normalize(pushPayload)

        CoreUtils.logBundle(pushPayload, "PushBase_8.4.0_PushHelper")

        // The instance is picked by the payload's moe_app_id; a payload with no app id, or one
        // with no initialised instance, lands in the null branch.
        val sdkInstance = getSdkInstance(pushPayload)
        if (sdkInstance == null) {
            // With no matching instance the payload is dropped: the application context is still
            // saved in GlobalState, the failure is logged and reported under the push error
            // source, and nothing is processed.
            GlobalState.appContext = CoreUtils.getAppContext(context)
            LogPrinter.print(1, null, null, PushHelperMessage(this, 4), 6)
            ErrorReporter.report(
                IllegalStateException(
                    "Push notification received but MoEngage SDK is not initialised",
                ),
                ErrorSource.PUSH,
            )
            return
        }

        // Inline processing needs both conditions: a thread other than the main one, and the
        // instance's processSynchronously setting. A call on the main thread always goes to the
        // task queue, whatever the setting.
        if (Looper.myLooper() != Looper.getMainLooper() &&
            ConfigCache.forInstance(sdkInstance).settings.processSynchronously
        ) {
            PushInstanceCache.getPushHandler(sdkInstance).processPayload(context, pushPayload)
        } else {
            // The job runs under the fixed tag PUSH_BASE_PUSH_WORKER_TASK on the instance's own
            // task handler, and it is built with the instance, context and payload.
            sdkInstance.taskHandler.submit(
                TaskJob(
                    "PUSH_BASE_PUSH_WORKER_TASK",
                    false,
                    androidx.camera.core.processing.m_2(
                        sdkInstance,
                        context,
                        pushPayload,
                        28,
                    ),

                ),
            )
        }
    }

    /**
     * Copies the map payload into a [Bundle] and handles it like [handlePushPayload2].
     */
    fun handlePushMap(context: Context, pushPayload: Map<*, *>) {
        // Every key and value must be a String. A non-String entry throws a ClassCastException on
        // the cast, which the catch below logs, and in that case handlePushPayload2 is never
        // called.
        try {
            LogPrinter.print(4, null, PushPayloadMessage(0, pushPayload), PushHelperMessage(this, 2), 2)
            val bundle = Bundle()
            for (entry in pushPayload.entries) {
                bundle.putString(entry.key as String, entry.value as String)
            }
            handlePushPayload2(context, bundle)
        } catch (throwable: Throwable) {
            LogPrinter.print(1, throwable, null, PushHelperMessage(this, 3), 4)
        }
    }

    /**
     * Use this method to request push permission on devices
     * running Android 13 (api level 33) or above.
     *
     * @param context The context of the activity where the notification dialog should be shown.
     * @param extras The extras required for navigation when notification clicked.
     * @param shouldTrackAttempted A boolean value to indicate if the tracking the attempt.
     */
    fun requestNotificationPermission2(
        context: Context,
        shouldTrackAttempted: Boolean,
        extras: Map<*, *>,
    ) {
        LogPrinter.print(0, null, null, PushHelperMessage(this, 5), 7)
        // There are three outcomes. Below API 33 (TIRAMISU), or when the permission is already
        // held, only a log line is written; otherwise the permission screen is launched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            LogPrinter.print(0, null, null, PushHelperMessage(this, 7), 7)
        } else if (CoreUtils.hasNotificationPermission(context)) {
            LogPrinter.print(0, null, null, PushHelperMessage(this, 6), 7)
        } else {
            val intent = Intent(context, PermissionActivity::class.java)
            // Extras are copied as String extras. This loop is outside any try, so a non-String
            // key or value throws a ClassCastException to the caller before anything is launched.
            for (obj in extras) {
                intent.putExtra(obj.key as String, obj.value as String)
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // The count is raised for every instance before tracking, so the tracked request_count
            // already includes this attempt: a stored 2 becomes 3, and the event reports 3.
            updatePushPermissionRequestCount2(context, 1)
            if (shouldTrackAttempted) {
                try {
                    LogPrinter.print(0, null, null, PushHelperMessage(this, 8), 7)
                    // One attempt event is sent per SDK instance. A failure for any instance ends
                    // the loop, so the instances after it are not tracked.
                    for (sdkInstance in SdkInstanceManager.getAllInstances().values) {
                        val repository = PushInstanceCache.getPushManager(context, sdkInstance).repository
                        Logger.log(
                            (repository.i as SdkInstance).logger,
                            0,
                            null,
                            null,
                            RepositoryLogMessage(repository, 3),
                            7,
                        )
                        // The default of 0 covers a store that holds no count.
                        val requestCount = (repository.v_2 as PreferenceStore).preferences
                            .getInt("notification_permission_request_count", 0)
                        val attributes = EventProperties(14, 0.toByte())
                        attributes.addAttribute(Build.VERSION.RELEASE, "os_version")
                        attributes.addAttribute("opt_in_pop_up", "action_type")
                        attributes.addAttribute(requestCount, "request_count")
                        EventTracker.trackEvent(
                            context,
                            sdkInstance,
                            "MOE_NOTIFICATION_PERMISSION_REQUEST_ATTEMPTED",
                            attributes,
                        )
                    }
                } catch (throwable: Throwable) {
                    LogPrinter.print(1, throwable, null, PushHelperMessage(this, 9), 4)
                }
            }
        }
    }

    /**
     * Increments the stored notification permission request count of every
     * SDK instance.
     *
     * @param context The context of the application.
     * @param count The number to increment to the current count.
     */
    fun updatePushPermissionRequestCount2(context: Context, count: Int) {
        // The try wraps the whole loop, so an exception for one instance stops the update for
        // every instance after it, and the error is only logged.
        try {
            for (sdkInstance in SdkInstanceManager.getAllInstances().values) {
                Logger.log(
                    sdkInstance.logger,
                    0,
                    null,
                    null,
                    MixedLogMessage(this, count, 6),
                    7,
                )
                val repository = PushInstanceCache.getPushManager(context, sdkInstance).repository
                Logger.log(
                    (repository.i as SdkInstance).logger,
                    0,
                    null,
                    null,
                    RepositoryLogMessage(repository, 10),
                    7,
                )
                val store = repository.v_2 as PreferenceStore
                // This is a read-then-write with a default of 0. A missing count with count 1
                // stores 1, a stored 4 with count 1 stores 5, and a negative count lowers the
                // stored value.
                val requestCount = store.preferences.getInt("notification_permission_request_count", 0)
                store.preferences.putInt("notification_permission_request_count", requestCount + count)
            }
        } catch (throwable: Throwable) {
            LogPrinter.print(1, throwable, null, PushHelperMessage(this, 10), 4)
        }
    }

    companion object {
        @JvmField
        var instance: PushHelper? = null

        /**
         * Each supplier below is a PushHelper whose kind selects its branch in supply(), 11
         * through 16 in declaration order.
         */
        @JvmField
        val ENABLED_FLAG_SUPPLIER: PushHelper = PushHelper(11)

        @JvmField
        val SGTM_RETRY_MAX_COUNT_SUPPLIER: PushHelper = PushHelper(12)

        @JvmField
        val UPLOAD_MAX_QUEUE_TIME_SUPPLIER: PushHelper = PushHelper(13)

        @JvmField
        val MAX_DAILY_DCU_REALTIME_EVENTS_SUPPLIER: PushHelper = PushHelper(14)

        @JvmField
        val FEATURE_FLAG_SUPPLIER: PushHelper = PushHelper(15)

        @JvmField
        val MAX_EVENTS_PER_DAY_SUPPLIER: PushHelper = PushHelper(16)

        /**
         * Creates the default notification channel on Android O and above
         * if it does not exist yet.
         */
        @JvmStatic
        fun createMoEngageChannels2(context: Context) {
            // Channels exist only from API 26 (O). An existing moe_default_channel is left
            // untouched, so repeated calls create it at most once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ChannelUtils.isChannelCreated(context, "moe_default_channel")) {
                return
            }
            // "notification" is the value of Context.NOTIFICATION_SERVICE. The ChannelCompat calls
            // run in order (prepare, create, configure), and only the configured channel is
            // registered with the manager.
            val manager = context.getSystemService("notification") as NotificationManager
            ChannelCompat.prepare()
            val channel: NotificationChannel = ChannelCompat.create()
            ChannelCompat.configure(channel)
            manager.createNotificationChannel(channel)
        }

        /**
         * Maps a position name to a WatermarkPosition by exact, case-sensitive match. Null,
         * unknown names and "bottomRight" all fall to the else branch, so "topLeft" gives TOP_LEFT
         * while "TopLeft" gives BOTTOM_RIGHT.
         */
        @JvmStatic
        fun parsePosition(string: String?) =
            when (string) {
                "topLeft" -> WatermarkPosition.TOP_LEFT
                "topRight" -> WatermarkPosition.TOP_RIGHT
                "topCenter" -> WatermarkPosition.TOP_CENTER
                "bottomLeft" -> WatermarkPosition.BOTTOM_LEFT
                "bottomCenter" -> WatermarkPosition.BOTTOM_CENTER
                "center" -> WatermarkPosition.CENTER
                else -> WatermarkPosition.BOTTOM_RIGHT
            }

        /**
         * Returns the initialised sdk instance for the app id of the given push payload,
         * with a trailing "_DEBUG" marker removed from the app id.
         */
        @JvmStatic
        fun getSdkInstance(pushPayload: Bundle): SdkInstance? {
            val appId: String?
            val rawAppId: String? = pushPayload.getString("moe_app_id", null)
            // A payload without moe_app_id yields null without asking the instance manager.
            if (rawAppId == null) {
                appId = null
            } else {
                appId = if (kotlin.text.w.g(rawAppId, "_DEBUG", false)) {
                    rawAppId.substring(0, kotlin.text.w.E(rawAppId, "_DEBUG", 0, false, 6))
                } else {
                    rawAppId
                }
            }
            return if (appId == null) null else SdkInstanceManager.getInstanceForAppId(appId)
        }

        /**
         * Opens the notification settings of the app, or the app details
         * screen below Android O.
         */
        @JvmStatic
        fun navigateToSettings(helper: PushHelper, context: Context) {
            try {
                LogPrinter.print(4, null, null, HelperLogMessage(26, helper), 6)
                val intent: Intent
                // From API 26 the intent opens the app's notification settings, named by the
                // package extra; older versions open the app details screen through a package:
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.setData(Uri.fromParts("package", context.packageName, ""))
                }
                // The same non-Activity rule applies here as in the permission request.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (throwable: Throwable) {
                // A failure to start the screen, such as no activity handling the action, is
                // logged and not thrown.
                LogPrinter.print(1, throwable, null, HelperLogMessage(27, helper), 4)
            }
        }
    }

    /**
     * Returns the measurement value selected by [kind].
     */
    override fun supply(): Any {
        // Kinds 12 and 14 and the else branch narrow a Long flag to Int, kind 13 returns the Long
        // as is, and kinds 11 and 15 return a Boolean. Any kind outside 11 to 15, including the 16
        // of MAX_EVENTS_PER_DAY_SUPPLIER, takes the else branch, which reads
        // measurement.upload.max_events_per_day.
        when (kind) {
            11 -> {
                F1_2.e.d.d as G1_2
                return H1_2.a.get() as Boolean
            }

            12 -> {
                MeasurementFlags.ALL
                g1_2.e.get()
                return (i1_2.a.f(42, 10L, "measurement.sgtm.batch.retry_max_count").get() as Long).toInt()
            }

            13 -> {
                MeasurementFlags.ALL
                g1_2.e.get()
                return i1_2.a.f(73, 518400000L, "measurement.upload.max_queue_time").get() as Long
            }

            14 -> {
                MeasurementFlags.ALL
                g1_2.e.get()
                return (
                    i1_2.a.f(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get() as Long
                    ).toInt()
            }

            15 -> {
                MeasurementFlags.ALL
                C1_2.e.d.d as D1_2
                return E1_2.b.get() as Boolean
            }

            else -> {
                MeasurementFlags.ALL
                g1_2.e.get()
                return (i1_2.a.f(71, 100000L, "measurement.upload.max_events_per_day").get() as Long).toInt()
            }
        }
    }

    /**
     * Reports true without drawing anything on the canvas.
     */
    override fun drawOverlay(canvas: Canvas) = true

    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun trimMemory(level: Int) {}

    override fun destroy() {}

    /**
     * A returned bitmap is recycled, not pooled, so the caller must not use it afterwards.
     * getBitmap and getDirtyBitmap allocate a new bitmap on every call.
     */
    override fun putBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onResult(code: Int, value: Serializable) {}

    /**
     * Each with* builder changes nothing and returns this, so chained calls leave the helper as it
     * was.
     */
    override fun withEnabled(z: Boolean) = this

    override fun withValue(value: Int) = this

    override fun clearMemory() {}

    override fun reset() {}

    /**
     * Only a MutableList can be recycled. Any other item throws ClassCastException, and a list is
     * emptied in place.
     */
    override fun recycle(item: Any) {
        (item as MutableList<*>).clear()
    }

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun withVisible(z: Boolean) = this

    override fun withScale(scale: Float) = this

    override fun release() {}

    /**
     * Builds a RegisteredService from three dependencies resolved from the container. Each result
     * is cast, so a container that returns another type makes this throw ClassCastException.
     */
    override fun createService(container: DependencyContainer): Any {
        return RegisteredService(
            container.resolve(ServiceDependency::class.java) as ServiceDependency,
            container.resolve(PlatformInfo::class.java) as PlatformInfo,
            container.resolve(PlatformClock::class.java) as PlatformClock,
        )
    }
}
