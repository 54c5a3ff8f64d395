/*
 * Bundles many unrelated provider and callback interfaces into one class, with the constructor's
 * kind choosing what supply() returns, and a companion holding shared instances and static
 * helpers. Most helpers turn JSON payloads with a top-level "data" object into typed models,
 * usually paired with account metadata parsed from the whole payload. Other members adjust view
 * padding for window insets, choose between local and remote module versions, test a tracked value
 * against a campaign attribute filter, answer media codec queries, and build a digest hasher or a
 * resource cleaner with its own daemon thread. The only shared mutable state is the companion's
 * lazily created instance, guarded by a class lock.
 */
package app.payload

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.I0_2
import app.attributes.EventProperties
import okio.Buffer
import app.campaign.CampaignContext
import app.campaign.CampaignData
import app.campaign.CampaignWrapper
import app.checks.ProvisionChecks
import app.cleanup.CleanableReference
import app.cleanup.ResourceCleaner
import app.components.ComponentFactory
import app.container.ComponentContainer
import app.creation.InstanceCreator
import app.diagnostics.Diagnostics
import app.display.ScreenInfo
import app.evaluation.AttributeEvaluator
import app.evaluation.EvaluationMessage
import coreutils.AccountMeta
import app.events.AttributeType
import app.events.CallbackType
import app.events.EventData
import app.optout.OptOutType
import app.events.SelfHandledCallback
import app.events.UserAttribute
import app.factories.InstanceFactory
import app.filters.AttributeFilter
import campaign.AttributeOperator as FilterOperator
import app.hashing.DigestHasher
import app.inapp.dispatch.FlagValueSupplier
import app.inapp.dispatch.PushToken
import app.selfhandled.CampaignMeta
import app.inapp4.BatchHelper
import app.inapp4.InAppManager
import app.inapp4.TaggedHandler
import app.insets.RelativePadding
import app.instances.SharedInstance
import app.jsonparsing.DateUtils
import app.jsonparsing.JsonUtils
import app.logging.Logger
import app.loggers.LoggerRegistry
import app.logs.LogDispatcher
import app.messages.EventParseMessage
import app.model.AppStatus
import model.GeoLocation
import app.modules.ModuleVersionPolicy
import app.modules.ModuleVersions
import app.network.HttpProtocol
import app.push.PushService
import app.selection.ModuleSelection
import app.tasks.CleanupTask
import app.trace.TraceMessage
import app.util.JsonConversionUtils
import app.util.TaskRunner
import kotlinx.serialization.json.JsonElement as AttributeValue
import app.values.AttributeValues
import com.google.android.gms.internal.measurement.A1_2
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.material.internal.o_2
import sentry.envelope.TypedHolder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Provider
import org.json.JSONObject

/**
 * kind is fixed at construction and is read only by supply(); every other interface method ignores
 * it, so an instance of any kind serves them the same way.
 */
class PayloadParser(@JvmField val kind: Int) : CodecListProvider, InstanceCreator, Provider<Any>,
    ModuleVersionPolicy, AttributeEvaluator, InstanceFactory, FlagValueSupplier, o_2, ComponentFactory {

    /**
     * The manager argument is not used; the instance gets kind 4, which has no branch of its own
     * in supply() and so reaches the else branch.
     */
    constructor(inAppManager: InAppManager) : this(4)

    // Default values of the measurement flags backed by the shared instances
    override fun supply(): Any = when (kind) {
        // Kind 12 narrows the Long result to Int with toInt, which keeps only the low 32 bits; the
        // default 50000 fits without change.
        12 -> {
            // Each branch from 12 to 15 calls g1_2.e.get() first and discards its result, then
            // reads its value and casts it. A value of another type throws ClassCastException.
            g1_2.e.get()
            (i1_2.a.f(72, 50000L, "measurement.upload.max_public_events_per_day").get() as Long).toInt()
        }

        13 -> {
            g1_2.e.get()
            i1_2.a.f(63, 43200000L, "measurement.upload.backoff_period").get() as Long
        }

        14 -> {
            g1_2.e.get()
            i1_2.a.h(7, "measurement.config.url_authority", "app-measurement.com").get() as String
        }

        15 -> {
            g1_2.e.get()
            i1_2.a.h(59, "measurement.rb.attribution.query_parameters_to_remove", "").get() as String
        }

        else -> {
            // Every kind other than 12 to 15 lands here, including 0, 4 and 16. The cast on this
            // line runs before the Boolean is read, so a mismatch throws instead of returning.
            z1_2.e.d.d as A1_2
            B1_2.b.get() as Boolean
        }
    }

    /**
     * index must lie between 0 and codecCount() - 1.
     */
    override fun codecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    /**
     * Mutates the passed padding in place, adding to bottom, start and end on each call while top
     * is left alone. The caller must therefore pass a fresh copy of the base padding each time, or
     * repeated insets would pile up.
     */
    override fun c(view: View, insets: I0_2, padding: RelativePadding): I0_2 {
        padding.bottom = insets.a() + padding.bottom
        // Example: insets left 10 and right 24 in an RTL view make start grow by 24 and end by 10,
        // because start is the right edge there.
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.b()
        val right = insets.c()
        // Start and end follow the layout direction
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        // The same insets object is returned as it was received.
        return insets
    }

    override fun create(): Any {
        try {
            // Each call builds a new hasher over its own MessageDigest. Java platforms must
            // provide SHA-256, so the catch only turns the checked exception into an unchecked
            // one.
            return DigestHasher(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * capabilities are ignored. Only the pair "secure-playback" and "video/avc" answers true, and
     * every other feature or MIME type answers false.
     */
    override fun isFeatureSupported(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean = "secure-playback" == feature && "video/avc" == mimeType

    /**
     * Reads both versions into the result before choosing. A tie favours the local version, since
     * the comparison is >=.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val selection = ModuleSelection()
        selection.localVersion = versions.getLocalVersion(context, moduleId)
        val remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        selection.remoteVersion = remoteVersion
        val localVersion = selection.localVersion
        // 0 when neither version exists, -1 for the local one, 1 for the newer remote one
        selection.selection = if (localVersion == 0 && remoteVersion == 0) {
            0
        } else if (localVersion >= remoteVersion) {
            -1
        } else {
            // Examples: local 3 and remote 5 give 1; local 5 and remote 5 give -1; local 0 and
            // remote 2 give 1; both 0 give 0.
            1
        }
        return selection
    }

    /**
     * Compares the tracked value with the filter value as doubles, choosing the comparison by the
     * operator's position: 0 equal, 1 less than, 2 greater than, 3 range, 4 membership. A filter
     * without a value passes only when its operator is EXISTS, whatever was tracked.
     */
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: AttributeValue
    ): Boolean {
        Diagnostics.log(TraceMessage(13, this, trackedEventAttributes))
        val value = campaignAttributeFilter.value
        val operator = campaignAttributeFilter.operator
        // When value is null, control skips the whole when and goes to the final log and EXISTS
        // check.
        if (value != null) {
            // Converted once before branching and reused by every comparison below.
            val trackedValue = AttributeValues.toDouble(AttributeValues.primitive(trackedEventAttributes))
            return when (operator.ordinal) {
                0 -> trackedValue == AttributeValues.toDouble(AttributeValues.primitive(value))
                1 -> trackedValue < AttributeValues.toDouble(AttributeValues.primitive(value))
                2 -> trackedValue > AttributeValues.toDouble(AttributeValues.primitive(value))
                3 -> {
                    val upperValue = campaignAttributeFilter.upperValue
                    // A range with no upper value is logged and fails; it is never treated as
                    // open-ended.
                    if (upperValue == null) {
                        Diagnostics.log(EvaluationMessage(1, this))
                        false
                    } else {
                        // The lower bound is inclusive and the upper exclusive. With lower 10 and
                        // upper 20, the values 10 and 15 pass while 20 and 9 fail.
                        val lower = AttributeValues.toDouble(AttributeValues.primitive(value))
                        val upper = AttributeValues.toDouble(AttributeValues.primitive(upperValue))
                        (trackedValue > lower && trackedValue < upper) || trackedValue == lower
                    }
                }

                // value must be a JSON array here. An element equal to the tracked number passes,
                // and an empty array always fails.
                4 -> AttributeValues.array(value).elements.any {
                    AttributeValues.toDouble(AttributeValues.primitive(it)) == trackedValue
                }

                else -> {
                    // Any operator position beyond 4 is logged and fails while a value is present.
                    Diagnostics.log(EvaluationMessage(2, this))
                    false
                }
            }
        }
        // Reached only when the filter has no value.
        Diagnostics.log(EvaluationMessage(0, this))
        return operator == FilterOperator.EXISTS
    }

    override fun get(): Any {
        val instance = SharedInstance.create()
        // A new result of SharedInstance.create() is checked by ProvisionChecks before it is
        // handed out.
        ProvisionChecks.checkProvided(instance)
        return instance
    }

    /**
     * Answers false for every feature and every set of capabilities.
     */
    override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean = false

    override fun codecCount(): Int = MediaCodecList.getCodecCount()

    override fun secureDecodersExplicit(): Boolean = false

    /**
     * A missing "data" or "eventName" key throws JSONException, and a blank name throws
     * IllegalStateException. Each of the three attribute groups is parsed inside its own try, so a
     * failure in one group is logged and later groups are still read.
     */
    fun parseEvent(payload: JSONObject): EventData {
        val accountMeta = JsonConversionUtils.parseAccountMeta(payload)
        val data = payload.getJSONObject("data")

        val eventName = data.getString("eventName")
        if (eventName.isNullOrBlank()) throw IllegalStateException("Event name cannot be null or empty")

        val eventAttributes = data.optJSONObject("eventAttributes")
        // Created even when there are no attributes, so the returned event always carries a
        // property object.
        val eventAttributesMap = EventProperties(14, 0.toByte())
        // A missing or empty eventAttributes object skips all three groups without any log.
        if (eventAttributes != null && eventAttributes.length() != 0) {

            // General Attributes
            val general = eventAttributes.optJSONObject("generalAttributes")
            try {
                if (general != null && general.length() != 0) {
                    for (key in general.keys()) {
                        // Blank keys are skipped silently. Values go to addAttribute exactly as
                        // JSONObject.get returns them, without any type conversion.
                        if (!key.isNullOrBlank()) {
                            eventAttributesMap.addAttribute(general.get(key), key)
                        }
                    }
                } else {
                    // A missing or empty group is only logged and does not stop the parse.
                    Logger.logDefault(LoggerRegistry.defaultLogger(), 0, null, null, EventParseMessage(2, this), 7)
                }
            } catch (e: Throwable) {
                // Catching Throwable ends this group at the failing key. Attributes added before
                // that key stay in the map, and the keys after it are lost.
                LogDispatcher.logDefault(1, e, null, EventParseMessage(3, this), 4)
            }

            // Date Time Attributes
            val dateTimeAttributes = eventAttributes.optJSONObject("dateTimeAttributes")
            try {
                if (dateTimeAttributes != null && dateTimeAttributes.length() != 0) {
                    for (key in dateTimeAttributes.keys()) {
                        if (!key.isNullOrBlank()) {
                            // getString turns non-string values into text first. The parsed date
                            // is stored straight into dateTimeAttributes instead of going through
                            // addAttribute.
                            val dateValue = dateTimeAttributes.getString(key)
                            eventAttributesMap.dateTimeAttributes[key] =
                                DateUtils.parseDate(dateValue)
                        }
                    }
                } else {
                    Logger.logDefault(LoggerRegistry.defaultLogger(), 0, null, null, EventParseMessage(0, this), 7)
                }
            } catch (e: Throwable) {
                LogDispatcher.logDefault(1, e, null, EventParseMessage(1, this), 4)
            }

            // Location Attributes
            val locationAttributes = eventAttributes.optJSONObject("locationAttributes")
            try {
                if (locationAttributes != null && locationAttributes.length() != 0) {
                    for (key in locationAttributes.keys()) {
                        if (key.isNotBlank()) {
                            // Each location must be an object with numeric latitude and longitude.
                            // A missing field throws and ends this group in the catch below.
                            val loc = locationAttributes.getJSONObject(key)
                            eventAttributesMap.addAttribute(
                                GeoLocation(
                                    loc.getDouble("latitude"),
                                    loc.getDouble("longitude")
                                ), key
                            )
                        }
                    }
                } else {
                    Logger.logDefault(LoggerRegistry.defaultLogger(), 0, null, null, EventParseMessage(4, this), 7)
                }
            } catch (e: Throwable) {
                Logger.logDefault(LoggerRegistry.defaultLogger(), 1, e, null, EventParseMessage(5, this), 4)
            }
        }

        // Only an explicit true changes the flag; an absent key or false leaves the map's own
        // setting.
        if (data.optBoolean("isNonInteractive", false)) {
            eventAttributesMap.isInteractive = false
        }

        return EventData(accountMeta, eventName, eventAttributesMap)
    }

    /**
     * Every call creates a new cleaner and starts one more thread. That thread runs over the same
     * queue and reference set the cleaner exposes.
     */
    override fun createComponent(container: ComponentContainer): Any {
        val cleaner = ResourceCleaner()
        val cleanupTask = CleanupTask(2)
        val queue = cleaner.queue
        val references = cleaner.references
        // The reference is built from the cleaner, its queue and its set, and is then added to
        // that same set, which keeps holding it.
        references.add(CleanableReference(cleaner, queue, references, cleanupTask))
        val runner = TaskRunner(22, queue, references)
        val thread = Thread(runner, "MlKitCleaner")
        // Marked as a daemon so it does not keep the process alive. This has to happen before
        // start(), because Thread rejects the change once running.
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    companion object {
        @JvmField
        var instance: PayloadParser? = null

        @JvmField
        var fallbackInstance: PayloadParser? = null

        /**
         * Each of kinds 12 to 16 has one shared instance. Kind 16 has no branch of its own and so
         * takes the else branch of supply().
         */
        @JvmField
        val maxEventsPerDayConfig = PayloadParser(12)

        @JvmField
        val backoffPeriodConfig = PayloadParser(13)

        @JvmField
        val urlAuthorityConfig = PayloadParser(14)

        @JvmField
        val queryParamsToRemoveConfig = PayloadParser(15)

        @JvmField
        val booleanFlagConfig = PayloadParser(16)

        // Feeds the tracker raw screen coordinates, then restores the event's own ones
        @JvmStatic
        fun addMovementInRawCoordinates(tracker: VelocityTracker?, event: MotionEvent) {
            // The offset is the raw minus the local position; for example, local x 40 and raw x
            // 140 give a shift of 100, which is undone afterwards. tracker must not be null, or
            // the throw comes after the shift and leaves the event in raw coordinates.
            val offsetX = event.rawX - event.x
            val offsetY = event.rawY - event.y
            event.offsetLocation(offsetX, offsetY)
            tracker!!.addMovement(event)
            event.offsetLocation(-offsetX, -offsetY)
        }

        /**
         * Drops HTTP_1_0, keeps the rest in order and maps each one to its protocol string.
         */
        @JvmStatic
        fun protocolNames(protocols: List<HttpProtocol>): ArrayList<String> =
            protocols.filter { it != HttpProtocol.HTTP_1_0 }.mapTo(ArrayList()) { it.protocol }

        @JvmStatic
        fun parseAppStatus(appStatusJson: JSONObject): BatchHelper {
            // appStatus is upper-cased before valueOf, so case does not matter. An unknown name
            // throws IllegalArgumentException.
            val accountMeta = JsonConversionUtils.parseAccountMeta(appStatusJson)
            val accountStatus = AppStatus.valueOf(
                appStatusJson.getJSONObject("data").getString("appStatus").uppercase()
            )
            return BatchHelper(accountMeta, accountStatus)
        }

        // Each name is written with a one-byte length prefix
        @JvmStatic
        fun concatLengthPrefixed(protocols: List<HttpProtocol>): ByteArray {
            // The prefix is String.length written as a single byte, which matches the byte count
            // only for ASCII names up to 255 characters. For example, "h2" becomes the byte 2
            // followed by its two characters.
            val result = Buffer()
            for (protocol in protocolNames(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            // Reading the full size drains the buffer into the returned array.
            return result.readByteArray(result.size)
        }

        @JvmStatic
        fun getInstance(): PayloadParser {
            // Locking the class object ensures that concurrent first calls create only one kind-0
            // instance. Assigning the public instance field directly bypasses this lock.
            synchronized(PayloadParser::class.java) {
                if (instance == null) {
                    instance = PayloadParser(0)
                }
                return instance!!
            }
        }

        @JvmStatic
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        @JvmStatic
        fun parseOptOut(optOutJson: JSONObject): TypedHolder {
            val data = optOutJson.getJSONObject("data")
            val accountMeta = JsonConversionUtils.parseAccountMeta(optOutJson)
            // The type name is matched in any case. A missing or non-boolean state throws
            // JSONException.
            val type = OptOutType.valueOf(data.getString("type").uppercase())
            val state = data.getBoolean("state")
            return TypedHolder(accountMeta, type, state)
        }

        @JvmStatic
        fun parsePushMessage(pushMessageJson: JSONObject): TaggedHandler =
            pushMessageJson.getJSONObject("data").let { data ->
                val jPayload = data.getJSONObject("payload")
                // Every payload value is read with getString, so numbers and booleans become text.
                // associateWith keeps the key order, and toMap copies it into a new map.
                val map = jPayload.keys().asSequence().associateWith { jPayload.getString(it) }
                val messageDetails = map.toMap()
                // This parser reads no account metadata; it uses only the data object.
                val service = PushService.valueOf(data.getString("service").uppercase())
                TaggedHandler(messageDetails, service)
            }

        @JvmStatic
        fun parseToken(tokenJson: JSONObject): PushToken {
            val data = tokenJson.getJSONObject("data")
            val accountMeta = JsonConversionUtils.parseAccountMeta(tokenJson)
            val tokenStr = data.getString("token")
            val serviceStr = data.getString("service")
            // The service name is matched in any case, and an unknown one throws
            // IllegalArgumentException.
            val service = PushService.valueOf(serviceStr.uppercase())
            return PushToken(accountMeta, tokenStr, service)
        }

        @JvmStatic
        fun parseCampaignCallback(callbackPayload: JSONObject): SelfHandledCallback {
            val data = callbackPayload.getJSONObject("data")
            val accountMeta: AccountMeta = JsonConversionUtils.parseAccountMeta(callbackPayload)
            val type = CallbackType.valueOf(data.getString("type").uppercase())
            val campaignId = data.getString("campaignId")
            val campaignName = data.getString("campaignName")
            // The cid string is read out, and campaignContext is kept both as JSON and as a map
            // converted by JsonUtils.
            val campaignContext = data.getJSONObject("campaignContext").let { campaignContext ->
                CampaignContext(
                    campaignContext.getString("cid"),
                    campaignContext,
                    JsonUtils.jsonToMap(campaignContext)
                )
            }
            val campaignMeta = CampaignMeta(campaignContext, campaignId, campaignName)
            val appMeta = io.sentry.d_2(accountMeta.accountId, 1)
            val selfHandled =
                data.getJSONObject("selfHandled").let { campaignData ->
                    val payload = campaignData.getString("payload")
                    val dismissInterval = campaignData.getLong("dismissInterval")
                    // displayRules must hold a screenName string and a contexts array, or
                    // getString or getJSONArray throws.
                    val screenInfo = campaignData.getJSONObject("displayRules").let { displayRules ->
                        ScreenInfo(
                            displayRules.getString("screenName"),
                            JsonUtils.jsonArrayToSet(displayRules.getJSONArray("contexts"), false)
                        )
                    }
                    CampaignData(payload, dismissInterval, screenInfo)
                }
            val campaign = CampaignWrapper(campaignMeta, appMeta, selfHandled)
            // widgetId is optional, and -1 stands for its absence.
            val widgetId = data.optInt("widgetId", -1)

            return SelfHandledCallback(accountMeta, type, campaign, widgetId)
        }

        @JvmStatic
        fun parseUserAttribute(userAttributeJson: JSONObject): UserAttribute {
            val accountMeta = JsonConversionUtils.parseAccountMeta(userAttributeJson)
            val data = userAttributeJson.getJSONObject("data")

            val attributeName = data.getString("attributeName")
            val type = AttributeType.valueOf(data.getString("type").uppercase())

            // The position of the type decides how the value is read
            return when (type.ordinal) {
                // Position 0 keeps whatever JSONObject.get returns. Position 1 forces text with
                // getString. Position 2 reads the nested locationAttribute object and ignores
                // attributeValue.
                0 -> {
                    val attributeValue = data.get("attributeValue")
                    UserAttribute(accountMeta, attributeName, attributeValue, type)
                }

                1 -> {
                    val attributeValue = data.getString("attributeValue")
                    UserAttribute(accountMeta, attributeName, attributeValue, type)
                }

                2 -> {
                    val locationAttribute = data.getJSONObject("locationAttribute")
                    val location = GeoLocation(
                        locationAttribute.getDouble("latitude"),
                        locationAttribute.getDouble("longitude")
                    )
                    UserAttribute(accountMeta, attributeName, location, type)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
