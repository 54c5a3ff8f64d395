/*
 * Gathers unrelated helpers behind one class whose behaviour is chosen by an integer kind: flag
 * suppliers, console logging, a component factory, remote config loading, a uid attribute sync,
 * JSON-to-campaign attribute parsing and a timeout queue. The queue functions schedule and
 * takeNext share QueuedTimeout.head and QueuedTimeout.condition. The head is a sentinel node whose
 * next chain is kept sorted by time remaining. schedule signals the condition and takeNext waits
 * on it. The first schedule call creates the sentinel and starts a daemon watchdog thread.
 */
package app.measurement

import jsonutil.JsonChecks

import app.callbacks.LifecycleCallback

import sdk.SdkInstance

import container.DependencyContainer

import android.content.Context

import androidx.appcompat.widget.C1_2

import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.p2_2

import configparse.ConfigParser

import logging.Logger

import factories.ComponentFactory

import logging.LevelLogger

import flags.FlagSupplier

import blocks.ConfigBlock

import timeout.QueuedTimeout

import watchdog.WatchdogThread

import tracking.TrackingMessages

import integration.IntegrationStore

import handlers.HandlerRegistry

import lazyvalue.LazyValue

import uid.UidAttributeHandler
import uid.UidLogMessage

import maps.AttributeMapBuilder

import campaign.CampaignStateUpdater

import model.GeoLocation

import attributes.AttributeValues

import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigFactory
import remoteconfig.RemoteConfigLogMessage

import storage.ConfigStorage

import logmsg.JsonLogMessage

import media.MediaHelper

import mediaprovider.MediaHelperProvider

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import kotlin.collections.N_2
import textutil.TextChecks

import org.json.JSONException
import org.json.JSONObject

/**
 * The kind fixed at construction decides which flag getFlagValue reads and whether toString
 * returns a fixed text. Kinds without a case fall to the default branches.
 */
class SdkHelper(val kind: Int) :
    LifecycleCallback,
    LevelLogger, ComponentFactory, FlagSupplier {

    override fun onStart() {
    }

    override fun log(level: Level, message: String) {
        println("[$level] $message")
    }

    override fun onEnd() {
    }

    /**
     * Prints the same one-line form as log, then the throwable's stack trace, to standard output.
     */
    override fun logError(
        level: Level,
        message: String,
        throwable: Throwable
    ) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    /**
     * Fetches the MediaHelper from the container and wraps it in a new provider on every call.
     */
    override fun createComponent(container: DependencyContainer): Any {
        return MediaHelperProvider(container.get(MediaHelper::class.java))
    }

    /**
     * Each numbered case makes a preliminary get call before reading a named flag. The Long is
     * narrowed to Int for kinds 12, 14 and 15 and returned as is for 13. Every other kind,
     * including 16, 1 and 20, returns a Boolean.
     */
    override fun getFlagValue(): Any {
        when (kind) {
            12 ->  {
                g1_2.e.get()

                return (i1_2.a.f(20, 100000L, "measurement.store.max_stored_events_per_app").get() as Long).toInt()
            }
            13 ->  {
                g1_2.e.get()

                return i1_2.a.f(33, 10000L, "measurement.upload.realtime_upload_interval").get() as Long
            }
            14 ->  {
                S1_2.e.get()

                return (U1_2.a.f(3, -2L, "measurement.test.int_flag").get() as Long).toInt()
            }
            15 ->  {
                g1_2.e.get()

                return (i1_2.a.f(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get() as Long).toInt()
            }
            else ->  {
                return p2_2.a.get() as Boolean
            }
        }
    }

    /**
     * Prefers the database record and falls back to the preferences value under the same key, then
     * parses the JSON into a RemoteConfig. A null or empty string yields the default. Any
     * throwable, such as malformed JSON or a failed storage cast, is logged and answered with the
     * default built before the try.
     */
    fun loadRemoteConfig(context: Context, sdkInstance: SdkInstance): RemoteConfig {
        val defaultConfig = RemoteConfigFactory.defaultConfig()
        try {
            Logger.log(sdkInstance.logger, 0, null, null, RemoteConfigLogMessage(this, 0), 7)
            val configStorage = IntegrationStore.getRepository(context, sdkInstance).storage.i as ConfigStorage
            val record = configStorage.database.getRecord("remote_configuration")
            val configJson: String? = record?.value
                ?: configStorage.preferences.getString("remote_configuration", null)
            if (configJson != null && configJson.length != 0) {
                val jsonObject = JSONObject(configJson)
                Logger.log(sdkInstance.logger, 0, null, null, JsonLogMessage(16, this, jsonObject), 7)
                return ConfigParser.toRemoteConfig(ConfigParser.parse(jsonObject))
            }
            return RemoteConfigFactory.defaultConfig()
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t, null, RemoteConfigLogMessage(this, 1), 4)
            return defaultConfig
        }
    }

    override fun toString(): String {
        when (kind) {
            10 -> return "JavascriptConfig(isJavascriptEnabled=true)"
            else -> return super.toString()
        }
    }

    /**
     * Both secondary constructors pick kinds, 20 and 1, that have no case in getFlagValue or
     * toString, so they get the default branches.
     */
    constructor(block: ConfigBlock) : this(20)

    constructor(context: Context) : this(1)

    companion object {
        @JvmField
        var cachedInstance: SdkHelper? = null

        // Sets node.timeoutAt from a relative timeout, the node's deadline, or the sooner of both,
        // then links the node into the sorted queue. With now 1000, timeoutNanos 500 and deadline
        // 1300, min(500, 300) + 1000 gives 1300. Passing zero without a deadline throws
        // AssertionError.
        @JvmStatic
        fun schedule(
            node: QueuedTimeout,
            timeoutNanos: Long,
            haveDeadline: Boolean
        ) {
            if (QueuedTimeout.head == null) {
                QueuedTimeout.head = QueuedTimeout()

                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }

            val now = System.nanoTime()

            if (timeoutNanos != 0L && haveDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!haveDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }

            // Comparing remaining times instead of raw timeoutAt values keeps the ordering right
            // across nanoTime overflow, since nanoTime is only meaningful as a difference.
            val remainingNanos = node.timeoutAt - now

            // Find the node to insert after, keeping the queue ordered by remaining time.
            var prev = QueuedTimeout.head!!
            var next: QueuedTimeout?

            while (true) {
                next = prev.next
                // A node that ties with existing ones goes after them, because only a strictly
                // smaller remaining time stops the walk.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }

            node.next = next
            prev.next = node

            // Only a new first node changes how long takeNext should wait, so the condition is
            // signalled only in that case.
            if (prev === QueuedTimeout.head) {
                QueuedTimeout.condition.signal()
            }
        }

        // Returns the due node after unlinking it and setting state 2. It returns null when the
        // caller should call again after a wait, and the sentinel head itself when the queue
        // stayed empty for the whole idle timeout.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNext(): QueuedTimeout? {

            val head = QueuedTimeout.head!!

            val node = head.next

            if (node == null) {
                val startNanos = System.nanoTime()

                val condition = QueuedTimeout.condition
                condition.await(QueuedTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)

                val newHead = QueuedTimeout.head!!

                // Both checks are needed: a signal can end the wait early, so an empty queue alone
                // does not prove that the idle period passed.
                if (newHead.next == null && System.nanoTime() - startNanos >= QueuedTimeout.IDLE_TIMEOUT_NANOS) {
                    return QueuedTimeout.head
                }
                return null
            }

            val now = System.nanoTime()
            // If the first node's timeoutAt is 5000 and now is 4000, this waits up to 1000 ns and
            // returns null so the caller re-checks, because a node may have been inserted
            // meanwhile.
            val waitNanos = node.timeoutAt - now

            if (waitNanos > 0) {
                // The head of the queue hasn't timed out yet. Await that.
                val condition2 = QueuedTimeout.condition
                condition2.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            QueuedTimeout.head!!.next = node.next
            node.next = null
            node.state = 2

            return node
        }

        // Adds the stored user id as a uid user attribute only when tracking allows uid, an id
        // exists and no uid is set yet. Each skipped case logs its own message and returns. Errors
        // inside the main try are logged, not rethrown, but failures resolving the handler
        // registry or the uid handler propagate.
        @JvmStatic
        fun attachUserId(context: Context, sdkInstance: SdkInstance) {
            try {
                // A failure reading the config is logged and does not stop the method.
                val config = sdkInstance.config
            } catch (t: Throwable) {
                Logger.log(sdkInstance.logger, 1, t, null, TrackingMessages.configAccessError, 4)
            }
            val handlers: HandlerRegistry = IntegrationStore.getComponents(sdkInstance).handlers

            val handler = (handlers.uidHandler as LazyValue).getValue() as UidAttributeHandler

            val instance = handler.sdkInstance

            try {
                Logger.log(instance.logger, 0, null, null, UidLogMessage(9, handler), 7)

                if ((instance.config.trackingConfig.allowedAttributes as Set<*>).isEmpty()) {
                    Logger.log(instance.logger, 0, null, null, UidLogMessage(10, handler), 7)
                    return
                }

                if (!(instance.config.trackingConfig.allowedAttributes as Set<*>).contains("uid")) {
                    Logger.log(instance.logger, 0, null, null, UidLogMessage(11, handler), 7)
                    return
                }

                val repository = IntegrationStore.getRepository(context, instance)
                val storage: C1_2 = repository.storage
                val userId = storage.x()
                if (userId == null || userId.isEmpty()) {
                    Logger.log(instance.logger, 0, null, null, UidLogMessage(12, handler), 7)
                    return
                }

                val map = storage.y() ?: N_2.c()

                if (map.containsKey("uid")) {
                    Logger.log(instance.logger, 0, null, null, UidLogMessage(13, handler), 7)
                    return
                }

                // Copies the existing attributes into a builder instead of mutating the stored
                // map, then adds uid and saves the rebuilt map.
                val mapBuilder = AttributeMapBuilder()
                mapBuilder.putAll(map)
                mapBuilder.put("uid", userId)

                val newUserAttributes = mapBuilder.build()
                repository.setUserAttributes(newUserAttributes)
            } catch (t: Throwable) {
                Logger.log(instance.logger, 1, t, null, UidLogMessage(14, handler), 4)
            }
        }

        // Fills a CampaignStateUpdater from three optional JSON object strings. Each string is
        // parsed only when it is non-null, fails the TextChecks.F test and is accepted by
        // JsonChecks.isValidJson, so a rejected string is skipped silently. Errors inside an
        // accepted object, such as a missing latitude, still throw.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseJsonAttributes(
            jsonBasicAttr: String?,
            jsonGpsAttr: String?,
            jsonLocaleStuff: String?,
            debuggable: Boolean
        ): CampaignStateUpdater {
            val campaignStateUpdater = CampaignStateUpdater(14, 0.toByte())

            if ((jsonBasicAttr != null && !TextChecks.F(jsonBasicAttr))
                && JsonChecks.isValidJson(jsonBasicAttr)) {

                val jsonObject = JSONObject(jsonBasicAttr)
                val iterator = jsonObject.keys()

                while (iterator.hasNext()) {
                    val key = iterator.next()

                    if (key == null || TextChecks.F(key)) continue

                    val value = jsonObject.get(key)
                    campaignStateUpdater.addAttribute(value, key)
                }
            }


            if ((jsonGpsAttr != null && !TextChecks.F(jsonGpsAttr))
                && JsonChecks.isValidJson(jsonGpsAttr)) {

                val outerJson = JSONObject(jsonGpsAttr)
                val outerKeys = outerJson.keys()

                while (outerKeys.hasNext()) {
                    val outerKey = outerKeys.next()
                    // The cast runs before the key check, so every value, even one under a skipped
                    // key, must be a JSON object or a ClassCastException escapes.
                    val innerJson = outerJson.get(outerKey) as JSONObject

                    if (outerKey == null || TextChecks.F(outerKey)) continue

                    val latitude = innerJson.getDouble("latitude")
                    val longitude = innerJson.getDouble("longitude")

                    campaignStateUpdater.addAttribute(GeoLocation(latitude, longitude), outerKey)
                }
            }


            if ((jsonLocaleStuff != null && !TextChecks.F(jsonLocaleStuff))
                && JsonChecks.isValidJson(jsonLocaleStuff)) {

                val jsonObject = JSONObject(jsonLocaleStuff)
                val keys = jsonObject.keys()

                while (keys.hasNext()) {
                    val key = keys.next()

                    if (key == null || TextChecks.F(key)) continue

                    val jsonString = jsonObject.getString(key)

                    if (TextChecks.F(key)) continue

                    // Locale values are converted from their string form and put straight into
                    // parsedAttributes, bypassing addAttribute.
                    val stringValue = AttributeValues.fromString(jsonString)

                    (campaignStateUpdater.parsedAttributes as LinkedHashMap<String, Any?>).put(key, stringValue)
                }
            }

            if (debuggable) {
                 campaignStateUpdater.debuggable = false
            }

            return campaignStateUpdater

        }

        // Shared flag suppliers, one per getFlagValue case: kinds 12 to 15 read numeric flags, and
        // kind 16 takes the Boolean default branch.
        @JvmField
        val maxStoredEventsProvider = SdkHelper(12)
        @JvmField
        val realtimeIntervalProvider = SdkHelper(13)
        @JvmField
        val testIntProvider = SdkHelper(14)
        @JvmField
        val retryDelayProvider = SdkHelper(15)

        @JvmField
        val booleanFlagProvider      = SdkHelper(16)
    }
}
