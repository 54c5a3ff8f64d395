/*
 * Gathers unrelated helpers behind one class whose constructor integer picks behaviour: get()
 * reads one measurement flag per type, and the companion keeps one preset instance per flag. The
 * app-id entry points look up the SDK instance through SdkInstanceManager and forward to that
 * instance's in-app controller. When no instance exists, the instance methods log through
 * InAppHelperLog and stop, and the companion methods return silently. clearData resets a
 * repository's stored data before its sync, enabled and session state. The remaining members
 * convert between epoch days and date objects, trim long stack traces, re-unpack native library
 * sources after link errors and build line paths, while the extractor-sink overrides throw on
 * every call.
 */
package inapp

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.util.Log
import androidx.core.widget.g_2
import calendar.EpochDayScale
import callbacks.CallbackTask
import app.bridge.SelfHandledCampaignsListener
import clock.TimeSource
import com.facebook.soloader.A_2
import com.facebook.soloader.G_2
import com.facebook.soloader.b_2
import com.facebook.soloader.y_2
import com.facebook.soloader.z_2
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.internal.measurement.M1
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2
import integration.IntegrationStore as CoreProvider
import core.SdkInstanceManager
import crash.StackTraceTrimmer
import db.DatabaseHelper
import db.DbAdapter
import db.DbLog
import sdkconfig.EnvironmentConfig
import extractor.ExtractorSink
import extractor.SeekInfo
import extractor.TrackSink
import inappcore.CampaignStateUpdate
import inappcore.ControllerLog
import inapp2.InAppModuleFactory as InAppInstanceProvider
import inapp2.InAppUtils
import inappcore.SelfHandledShownLog
import app.listener.SelfHandledListener as SelfHandledAvailableListener
import app.jobs.Job
import logging.Logger
import measurementflags.FlagValueSupplier
import measurement.MeasurementFlags
import nativeload.LinkErrorRecovery
import nativeobservers.ObserverRegistry
import net.time4j.X_2
import reporting.CampaignReporter
import sdk.SdkInstance
import selfhandled.SelfHandledData
import shared.DateMath
import shared.ImpressionTracker
import testinapp.TestInAppEventData
import threading.ThreadUtils
import tracking.TrackingLog

/**
 * The type is fixed at construction and selects the branch get() takes. The companion presets use
 * 12 to 17, and the EnvironmentConfig constructor passes 9.
 */
open class SdkCoreHelper(@JvmField val type: Int) :
    TimeSource, ExtractorSink, LinkErrorRecovery, FlagValueSupplier, StackTraceTrimmer, g_2 {

    /**
     * Always creates a type 9 instance, which get() handles through its else branch.
     */
    constructor(config: EnvironmentConfig) : this(9)

    /**
     * Returns the current value of the flag chosen by type, boxed as Any. Types 12 to 15 first
     * touch MeasurementFlags.allFlags and g1_2.e, discard both values, then read a flag built from
     * a key string and a literal.
     */
    override fun get(): Any {
        when (type) {
            12 -> {
                MeasurementFlags.allFlags
                g1_2.e.get()
                return i1_2.a.h(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get() as String
            }
            13 -> {
                MeasurementFlags.allFlags
                g1_2.e.get()
                return i1_2.a.f(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get() as Long
            }
            14 -> {
                MeasurementFlags.allFlags
                g1_2.e.get()
                // The flag is read as a Long and narrowed with toInt(), which keeps only its low
                // 32 bits.
                return (i1_2.a.f(22, 200L, "measurement.audience.filter_result_max_count").get() as Long).toInt()
            }
            15 -> {
                MeasurementFlags.allFlags
                g1_2.e.get()
                return i1_2.a.h(
                    58, "measurement.rb.attribution.uri_path",
                    "privacy-sandbox/register-app-conversion"
                ).get() as String
            }
            16 -> {
                MeasurementFlags.allFlags
                // The cast result is discarded; it only checks that L1_2.e.d.d is an M1, and
                // throws ClassCastException otherwise.
                L1_2.e.d.d as M1
                return N1_2.a.get() as Boolean
            }
            else -> {
                // Type 17, the type 9 instance and any other unlisted value land here, after the
                // same kind of discarded cast check.
                I1_2.e.d.d as J1_2
                return K1_2.b.get() as Boolean
            }
        }
    }

    /**
     * Wipes one SDK instance's stored data through its repository, in a fixed order. Event,
     * attribute, batch and device data and the cache go first, then the remote configuration, then
     * sync, enabled and session state.
     */
    fun clearData(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(message = CallbackTask(9, this))
        val repository = CoreProvider.getRepository(context, sdkInstance)
        repository.localStore.clearEventData()
        repository.localStore.clearAttributeData()
        repository.localStore.clearBatchData()
        repository.localStore.clearDeviceData()
        repository.clearCachedData()
        // The last sync time is reset to 0, and storeConfigSyncTime gets the same value at the
        // end.
        repository.storeLastSyncTime(0L)
        val keyValueStorage = repository.localStore.keyValueStorage
        val database = keyValueStorage.database
        val selectionArgs = arrayOf("remote_configuration")
        // Assumes the key-value database's extra object is a DbAdapter whose handler wraps a
        // DatabaseHelper. Either cast throws ClassCastException on a mismatch, and only the second
        // one is inside the try.
        val adapter = database.extra as DbAdapter
        val handler = adapter.handler
        // Deletes the remote_configuration row with a parameterised WHERE. Any failure here, the
        // helper cast included, is logged through DbLog and clearing continues.
        try {
            (handler.d as DatabaseHelper).writableDatabase.delete("KEY_VALUE_STORE", "key = ?", selectionArgs)
        } catch (t: Throwable) {
            Logger.print(1, t, message = DbLog(handler, 1))
        }
        // The same key is also removed from preferences, so it leaves that store even if the
        // database delete failed.
        keyValueStorage.preferences.removeKey("remote_configuration")
        // Disabling the SDK and clearing the session come only after all data has been cleared.
        repository.storeSdkEnabled(false)
        repository.clearSession()
        repository.storeConfigSyncTime(0L)
    }

    // Upper bound of the supported epoch day range.
    fun maxEpochDay(): Long {
        return 365241779741L
    }

    /**
     * Each ExtractorSink override here throws UnsupportedOperationException, so an instance cannot
     * act as a sink.
     */
    override fun seekMap(seekInfo: SeekInfo) {
        throw UnsupportedOperationException()
    }

    /**
     * Reacts only to z_2 link errors that are not y_2. For those it logs, calls d(2) on each G_2
     * source that is not a b_2, and returns true once all calls succeed. Any other error returns
     * false at once.
     */
    override fun recover(error: UnsatisfiedLinkError, sources: Array<A_2>): Boolean {
        if (error is z_2 && error !is y_2) {
            val libraryName = error.d
            // error.d may be null, and the message then omits the specific-library clause.
            Log.e(
                "SoLoader",
                StringBuilder("Reunpacking NonApk UnpackingSoSources due to ").append(error)
                    .append(if (libraryName == null) "" else ", retrying for specific library " + libraryName)
                    .toString()
            )
            // Sources of other types are skipped; with no matching sources, or an empty array, the
            // method still returns true.
            for (source in sources) {
                if (source is G_2) {
                    if (source !is b_2) {
                        try {
                            Log.e("SoLoader", "Runpacking " + source.b())
                            source.d(2)
                        } catch (e2: Exception) {
                            Log.e(
                                "SoLoader",
                                "Encountered an exception while reunpacking " + source.b() + " for library " + libraryName + ": ",
                                e2
                            )
                            // The first failing source stops the loop, so later sources are not
                            // attempted.
                            return false
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Resolves the SDK instance for appId and hands the listener to that instance's in-app
     * controller.
     */
    fun getSelfHandledInApp(context: Context, appId: String, listener: SelfHandledAvailableListener) {
        val sdkInstance = SdkInstanceManager.getInstance(appId)
        if (sdkInstance != null) {
            sdkInstance.logger.log(message = InAppHelperLog(this, 1))
            InAppInstanceProvider.getController(sdkInstance).getSelfHandledInApp(context, listener)
            return
        }
        // Without an instance, the message is printed through the global Logger. A CallbackTask of
        // type 1 wrapping the listener is then posted to the main thread instead of calling a
        // controller.
        Logger.print(1, message = InAppHelperLog(this, 0))
        ThreadUtils.postOnMainThread(CallbackTask(1, listener))
    }

    /**
     * Returns wall-clock time in milliseconds, so the value can jump if the device clock is
     * changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Follows the same flow as getSelfHandledInApp for the multi-campaign listener, with log types
     * 2 and 3 and CallbackTask type 2.
     */
    fun getSelfHandledInApps(context: Context, workspaceId: String, listener: SelfHandledCampaignsListener) {
        val sdkInstance = SdkInstanceManager.getInstance(workspaceId)
        if (sdkInstance != null) {
            sdkInstance.logger.log(message = InAppHelperLog(this, 3))
            InAppInstanceProvider.getController(sdkInstance).getSelfHandledInApps(context, listener)
            return
        }
        Logger.print(1, message = InAppHelperLog(this, 2))
        ThreadUtils.postOnMainThread(CallbackTask(2, listener))
    }

    /**
     * GET_SIGNATURES asks PackageManager for the package's signatures. A package that is not
     * installed throws NameNotFoundException, and the returned array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    // Any registered load observer makes the load fail with a NullPointerException.
    @Suppress("UNCHECKED_CAST")
    fun loadLibrary(flags: Int, path: String) {
        // Reads the observer list once before loading and again afterwards. A null or empty list
        // lets the load proceed.
        val observers = ObserverRegistry.observers
        val startObservers = observers.get()
        if (startObservers != null && startObservers.isNotEmpty()) {
            startObservers[0]
            throw NullPointerException()
        }
        try {
            System.load(path)
        } finally {
            val endObservers = observers.get()
            if (endObservers != null && endObservers.isNotEmpty()) {
                endObservers[0]
                throw NullPointerException()
            }
        }
    }

    // Keeps the first and the last 512 frames of an overlong stack trace.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // A trace of 1024 frames or fewer is returned as the same array, not a copy.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        // For 1500 frames, elements 0..511 and 988..1499 are copied, giving 1024 entries with the
        // middle 476 dropped.
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        // The two copies fill every slot, so the cast leaves no null entries.
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    override fun track(id: Int, trackType: Int): TrackSink {
        throw UnsupportedOperationException()
    }

    /**
     * Unlike the self-handled lookups, a missing instance here only prints the log (type 4, the
     * else text) and posts no callback.
     */
    fun showInApp(context: Context, appId: String) {
        val sdkInstance = SdkInstanceManager.getInstance(appId)
        if (sdkInstance == null) {
            Logger.print(message = InAppHelperLog(this, 4))
            return
        }
        InAppInstanceProvider.getController(sdkInstance).showInApp(context)
    }

    /**
     * Inverse of fromEpochDay. The value must be an X_2, otherwise ClassCastException is thrown.
     * Its b(), d() and c() values give a modified Julian day, which EpochDayScale then moves onto
     * the UTC epoch-day scale.
     */
    fun toEpochDay(date: Any): Long {
        val plainDate = date as X_2
        return EpochDayScale.UTC.transform(
            DateMath.toModifiedJulianDay(plainDate.b(), plainDate.d(), plainDate.c()),
            EpochDayScale.MODIFIED_JULIAN_DATE
        )
    }

    fun fromEpochDay(epochDay: Long): Any {
        // The two range ends short-circuit to fixed X_2 constants; the upper one equals
        // maxEpochDay().
        if (epochDay == -365243219892L) {
            return X_2.v
        }
        if (epochDay == 365241779741L) {
            return X_2.w
        }
        // Packed as year << 32 | month << 16 | day.
        val packed = DateMath.toPackedDate(EpochDayScale.MODIFIED_JULIAN_DATE.transform(epochDay, EpochDayScale.UTC))
        // Other days go from epoch to modified Julian to packed fields, which are split with
        // shifts and masks. For example, packed = (7 shl 32) or (11 shl 16) or 4 yields 7, 11 and
        // 4, and the 0xff masks keep eight bits each for the middle and low fields.
        return X_2.z((packed shr 32).toInt(), (packed shr 16 and 0xffL).toInt(), (packed and 0xffL).toInt(), true)
    }

    companion object {
        /**
         * Starts null; nothing in this class assigns it.
         */
        @JvmField
        var instance: SdkCoreHelper? = null

        /**
         * Each preset fixes one type for get(): 12 and 15 read strings, 13 a Long, 14 an Int, and
         * 16 and 17 booleans through different holders.
         */
        @JvmField
        val eventsCachedInNoDataModeFlag = SdkCoreHelper(12)

        @JvmField
        val sgtmUploadMinDelayFlag = SdkCoreHelper(13)

        @JvmField
        val audienceFilterResultMaxCountFlag = SdkCoreHelper(14)

        @JvmField
        val attributionUriPathFlag = SdkCoreHelper(15)

        @JvmField
        val firstBooleanFlag = SdkCoreHelper(16)

        @JvmField
        val secondBooleanFlag = SdkCoreHelper(17)

        /**
         * Builds a new Path holding one straight segment from start to end; nothing is cached
         * between calls.
         */
        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /**
         * An unknown appId returns silently. Contexts are cleared by setting an empty set, and
         * only then is a CONTEXT_RESET test event logged and tracked, so the event follows the
         * state change.
         */
        @JvmStatic
        fun resetContext(appId: String) {
            val sdkInstance = SdkInstanceManager.getInstance(appId) ?: return
            InAppInstanceProvider.getController(sdkInstance).setContexts(emptySet())
            val eventData = TestInAppEventData("CONTEXT_RESET", InAppInstanceProvider.getTestInAppMeta(sdkInstance))
            sdkInstance.logger.log(message = TrackingLog(21, eventData))
            InAppInstanceProvider.getTestInAppHandler(sdkInstance).trackTestInAppEvent(eventData)
        }

        /**
         * Works on the default SDK instance only, and does nothing when there is none or when
         * in-app is not allowed for it.
         */
        @JvmStatic
        fun selfHandledShown(context: Context, data: SelfHandledData) {
            val campaign = data.campaignData
            val defaultInstance = SdkInstanceManager.defaultInstance
            if (defaultInstance != null && InAppUtils.isInAppAllowed(context, defaultInstance)) {
                val controller = InAppInstanceProvider.getController(defaultInstance)
                // Logging and tracking use the sdkInstance held by the controller built for the
                // default instance.
                val sdkInstance = controller.sdkInstance
                try {
                    sdkInstance.logger.log(message = SelfHandledShownLog(controller, data))
                    ImpressionTracker.trackShown(context, sdkInstance, campaign)
                    val taskHandler = sdkInstance.taskHandler
                    val campaignId = campaign.value as String
                    // The state update is queued as a job rather than run here.
                    // CampaignStateUpdate receives the campaign id and the literal 1.
                    taskHandler.submit(
                        Job(
                            "INAPP_UPDATE_CAMPAIGN_STATE_TASK",
                            false,
                            CampaignStateUpdate(context, sdkInstance, campaignId, 1)
                        )
                    )
                } catch (t: Throwable) {
                    // A failure in logging, impression tracking or job submission is logged with
                    // ControllerLog type 25 and does not stop the report below.
                    sdkInstance.logger.log(1, t, message = ControllerLog(25, controller))
                }
                // Runs after the try block, so the shown report is sent whether or not the
                // tracking steps failed.
                CampaignReporter.notifyShown(defaultInstance, campaign.value as String)
            }
        }

        /**
         * Works like resetContext, but applies the given contexts and tracks CONTEXT_SET. An
         * unknown appId returns before anything changes.
         */
        @JvmStatic
        fun setContext(appId: String, contexts: Set<String>) {
            val sdkInstance = SdkInstanceManager.getInstance(appId) ?: return
            InAppInstanceProvider.getController(sdkInstance).setContexts(contexts)
            val eventData = TestInAppEventData("CONTEXT_SET", InAppInstanceProvider.getTestInAppMeta(sdkInstance))
            sdkInstance.logger.log(message = TrackingLog(21, eventData))
            InAppInstanceProvider.getTestInAppHandler(sdkInstance).trackTestInAppEvent(eventData)
        }
    }
}
