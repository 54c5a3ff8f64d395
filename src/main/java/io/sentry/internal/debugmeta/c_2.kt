/*
 * A single class serves many unrelated roles, chosen by the integer kind that each constructor
 * sets, and keeps each role's state in the two untyped slots first and second. Each method casts
 * those slots to the types its role expects, so calling a method on an instance built for another
 * role fails at its first cast. The roles include loading debug-meta properties through a class
 * loader, parsing and serialising campaign trigger trees of event nodes, and persisting an
 * installation record as JSON. Other roles forward HTTP and WebSocket callbacks, map view
 * coordinates into window space, and attach emoji spans. Several methods fill a slot lazily and
 * depend on it starting out null.
 */
package io.sentry.internal.debugmeta

import analytics.MeasurementEventListener
import android.content.Context
import android.graphics.ColorSpace
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import app.AppInstance
import callbacks.CallbackRunnable
import chain.ChainTable
import chain.ChainTables
import collection.IndexedMap
import com.facebook.react.bridge.ReactApplicationContext
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import connection.Streams
import crash.CrashController
import decode.BaseDecoderFactory
import decode.ImageDecoderFactory
import decode.LegacyDecoderFactory
import dispatch.IndexedRunnable
import emoji.ConfigChangeHandler
import emoji.SpanFlags
import emoji.SpanListener
import emoji.SpannableWrapper
import evaluation.EvaluationConfig
import flow.MutableValueFlow as Flow2
import flow.ValueFlows
import flowwrap.FlowWrapper
import app.adapter.TaggedHolder
import graphics.MatrixHelper
import graphics.MatrixTransforms
import http.DispatchingCall
import http.HandlerExecutor
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import inapp.InAppModule
import installations.InstallationEntry
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.util.ClassLoaderUtils
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Properties
import java.util.Stack
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import loader.AnalyticsReceiver
import loader.ImageLoaderBuilder
import netutil.NetUtil
import network.WebSocketCall
import network.WebSocketCallback
import network.WebSocketHolder
import network.WebSocketResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import persistence.ReportFileStore
import persistence.ReportPersistence
import registry.ComponentRegistry
import reports.SendReportsContinuation
import integration.LocalRepository
import request.RequestDefaults
import app.dispatch.SdkTask
import sdk.SdkInstance
import source.SourceHandle
import status.StatusValues
import database.DbAdapter
import tasks.PayloadWriter
import tasks.ResultTask
import tasks.TaskSource
import tracking.SourceTracker
import events.CampaignPathInfo
import trigger.EventNode
import trigger.ExecutionStatus
import trigger.TriggerType
import typeface.TypefaceResult
import ui.MatrixOps
import ui.MatrixToWindowCalculator
import util.ImmutableLists
import com.google.android.gms.tasks.Tasks
import websocket.WebSocketExtensions
import websocket.WebSocketImpl

/**
 * Multi-purpose holder: [kind] selects the role, [first] and [second] hold the state of that role.
 */
class c_2 : IDebugMetaLoader, HttpCallback, MatrixToWindowCalculator, WebSocketCallback, ConfigChangeHandler,
    PayloadWriter {

    /**
     * Set once by every constructor. Within this class only toString reads it, so every other
     * method depends on the caller pairing the instance with the right role.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot. Depending on the constructor it holds a logger, an SdkInstance, a scratch
     * float matrix, a state flow or a map. It can also be filled lazily by applySpanStyle,
     * getCachedBytes or getPersistedInstallationFile.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot. It holds the object the role delegates to, such as a class loader, an
     * executor holder, a Callable or an app instance, or a cache derived from first.
     */
    @JvmField
    var second: Any? = null

    /**
     * Leaves first null, which is the starting state that the lazily filling methods
     * (getCachedBytes, getPersistedInstallationFile) check before their first load.
     */
    constructor(kind: Int, second: Any?) {
        this.kind = kind
        this.second = second
    }

    /**
     * The arguments arrive as second then first, the opposite order from the four-argument
     * constructor below.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Both slots stay null, so a method that fills first on demand, like applySpanStyle, starts
     * from an empty slot.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The HashSet is assigned to first only after this instance has been registered as a
     * measurement event listener through the MeasurementEventListener wrapper.
     */
    constructor(sdk: AppMeasurementSdk, receiver: AnalyticsReceiver) {
        this.kind = 17
        this.second = receiver
        sdk.registerOnMeasurementEventListener(MeasurementEventListener(this))
        this.first = HashSet<Any>()
    }

    /**
     * For kind 9, first collects "name=value" strings from addKeyValue, and toString prints them
     * after the simple class name of the object in second.
     */
    constructor(instance: Any?) {
        this.kind = 9
        this.second = instance
        this.first = ArrayList<String>()
    }

    /**
     * A -1 in either dimension means no size, so second becomes null. For example, (100, -1) gives
     * null, while (100, 200) gives Pair(100, 200).
     */
    constructor(width: Int, height: Int, colorSpace: ColorSpace?) {
        this.kind = 16
        this.first = colorSpace
        this.second = if (width != -1 && height != -1) Pair(width, height) else null
    }

    /**
     * first gets a repository over the unencrypted SDK instance and second one over the encrypted
     * instance, both built with the same trailing argument 1.
     */
    constructor(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    ) {
        this.kind = 4
        this.first = LocalRepository(context, unencryptedSdkInstance, 1)
        this.second = LocalRepository(context, encryptedSdkInstance, 1)
    }

    constructor(logger: ILogger) {
        this.kind = 0
        // Resolving this class's own loader through classLoaderOrDefault means loadDebugMeta
        // searches the resources visible to that loader, or to whatever default the helper
        // supplies.
        val classLoader = c_2::class.java.classLoader
        this.first = logger
        this.second = ClassLoaderUtils.classLoaderOrDefault(classLoader)
    }

    constructor(config: EvaluationConfig) {
        this.kind = 14
        this.first = null
        this.second = null
    }

    /**
     * Builds an image loader for the React context and stores it in second. The interceptor,
     * mapper, keyer and fetcher lists stay empty; only decoder factories are registered.
     */
    constructor(reactContext: ReactApplicationContext) {
        this.kind = 3
        this.first = reactContext
        val builder = ImageLoaderBuilder(reactContext)
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoderFactories = ArrayList<Any>()
        // On API 28 (P) and above the ImageDecoder-based factory is registered, otherwise the
        // legacy one. BaseDecoderFactory is appended after it in both cases, so it comes last in
        // the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decoderFactories.add(ImageDecoderFactory())
        } else {
            decoderFactories.add(LegacyDecoderFactory())
        }
        decoderFactories.add(BaseDecoderFactory())
        builder.components = ComponentRegistry(
            ImmutableLists.toImmutableList(interceptors),
            ImmutableLists.toImmutableList(mappers),
            ImmutableLists.toImmutableList(keyers),
            ImmutableLists.toImmutableList(fetchers),
            ImmutableLists.toImmutableList(decoderFactories),
        )
        // Replaces the builder's request defaults with a copy made through
        // RequestDefaults.copyWithMask and the fixed mask shown, before build() runs.
        builder.defaults = RequestDefaults.copyWithMask(builder.defaults as RequestDefaults, 32639)
        this.second = builder.build()
    }

    /**
     * The trigger methods (parse, merge, build and clear) read first as this SdkInstance and log
     * through its logger.
     */
    constructor(sdkInstance: SdkInstance) {
        this.kind = 12
        this.first = sdkInstance
        this.second = InAppModule(sdkInstance, 1)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Per-kind setup. Any kind not listed gets a fresh HashMap in first and leaves second
        // null, which is exactly the state getCachedMap expects before its first call.
        when (kind) {
            7 -> {
                // The counter starts at Int.MIN_VALUE, so the first incrementAndEmit publishes
                // MIN_VALUE + 1 paired with its data.
                val stateFlow = ValueFlows.stateOf(Pair(Int.MIN_VALUE, null))
                this.first = stateFlow
                this.second = FlowWrapper(stateFlow, 1)
            }
            10 -> {
                this.first = AtomicReference<Any>()
                this.second = IndexedMap(0)
            }
            18 -> {
                this.first = WeakHashMap<Any, Any>()
                this.second = HashMap<Any, Any>()
            }
            20 -> {
                // The DataOutputStream in second writes into the byte buffer held in first, which
                // starts with a capacity of 512 bytes.
                val stream = ByteArrayOutputStream(512)
                this.first = stream
                this.second = DataOutputStream(stream)
            }
            23 -> {
                // Both slots refer to the same immutable empty list.
                this.first = Collections.EMPTY_LIST
                this.second = this.first
            }
            else -> this.first = HashMap<Any, Any>()
        }
    }

    constructor(source: SourceHandle) {
        this.kind = 21
        this.second = source
        this.first = SourceTracker(source)
    }

    constructor(table: ChainTable, positions: IntArray) {
        this.kind = 1
        this.first = ChainTables.wrap(table)
        this.second = positions
    }

    /**
     * mapViewToRoot reuses the float array in first as a scratch matrix and the two-int array in
     * second as the target of getLocationInWindow, so no allocation happens per call.
     */
    constructor(tmpMatrix: FloatArray) {
        this.kind = 13
        this.first = tmpMatrix
        this.second = IntArray(2)
    }

    /**
     * Returns null until applySpanStyle has created the wrapper.
     */
    override fun getSpannable(): Any? {
        return first as SpannableWrapper?
    }

    override fun applyViewTransform(view: View, matrix: FloatArray) {
        // Clears the caller's matrix before mapViewToRoot pre-transforms scroll, position and view
        // matrices into it, so the result does not build on whatever the array held before.
        MatrixHelper.reset(matrix)
        mapViewToRoot(view, matrix)
    }

    override fun applySpanStyle(span: CharSequence, start: Int, end: Int, spanFlags: SpanFlags): Boolean {
        // If bit value 4 is set in the flags, no span is added, though the method still reports
        // true. For example, flags 6 gives 6 and 4 = 4, which skips; flags 3 gives 0, which goes
        // on to add a span.
        if ((spanFlags.flags and 4) > 0) {
            return true
        }

        // The wrapper is created only once, from the first text seen: a Spannable is used as is,
        // anything else is copied into a SpannableString. Later calls add spans to that same
        // wrapper whatever text they pass.
        if (first as SpannableWrapper? == null) {
            first = SpannableWrapper(if (span is Spannable) span else SpannableString(span))
        }

        // The span is attached exclusive-exclusive over [start, end), so text inserted at either
        // edge is not covered by it. The method returns true on every path.
        val emojiSpan = SpanListener(spanFlags)

        (first as SpannableWrapper).setSpan(emojiSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun loadDebugMeta(): List<Properties>? {
        // Collects one Properties object per resource named sentry-debug-meta.properties found by
        // the class loader. A file whose parsing throws a RuntimeException is logged as malformed
        // and skipped while the loop goes on. An IOException, from the resource lookup or from
        // opening a stream, ends the whole search, but files already loaded are kept.
        val logger = first as ILogger

        val properties = ArrayList<Properties>()
        try {
            val classLoader = second as ClassLoader
            val files = classLoader.getResources("sentry-debug-meta.properties")

            while (files.hasMoreElements()) {
                val url = files.nextElement()

                try {
                    // use closes the stream after each file, including when load throws.
                    FirebasePerfUrlConnection.openStream(url).use { stream ->
                        val loadedProperties = Properties()
                        loadedProperties.load(stream)
                        properties.add(loadedProperties)
                        logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url)
                    }
                } catch (e: RuntimeException) {
                    logger.log(SentryLevel.ERROR, e, "%s file is malformed.", url)
                }
            }
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties")
        }

        // Callers get null rather than an empty list when no file loaded.
        if (properties.isEmpty()) {
            logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties")
            return null
        }

        return properties
    }

    @Suppress("UNCHECKED_CAST")
    fun addKeyValue(value: Any?, name: String) {
        // Kotlin's toString on a null value gives "null". For example, addKeyValue(5, "w") stores
        // "w=5" and addKeyValue(null, "x") stores "x=null".
        val text = value.toString()
        (first as ArrayList<String>).add("$name=$text")
    }

    /**
     * Merges two sets of event nodes.
     *
     * Every node of [pathNodes2] is appended to each leaf node of [pathNodes1].
     */
    fun mergePathNodes(pathNodes1: Set<EventNode>, pathNodes2: Set<EventNode>): Set<EventNode> {
        // If either set is empty, the other is returned untouched. Otherwise it walks depth-first
        // from every primary root with a stack, collects each leaf once in insertion order, and
        // adds every secondary node as a child of every leaf. This mutates the primary tree in
        // place and shares the secondary node objects rather than copying them. Example: primary
        // {A} with A→B and secondary {X, Y} gives B the children X and Y, and {A} is returned.
        val c = first as SdkInstance
        c.logger.log { "mergePathNodes(): merging multiple conditions" }
        if (pathNodes2.isEmpty()) {
            c.logger.log { "mergePathNodes(): no secondary path" }
            return pathNodes1
        }
        if (pathNodes1.isEmpty()) {
            c.logger.log { "mergePathNodes(): no primary path" }
            return pathNodes2
        }

        c.logger.log { "mergePathNodes(): finding leaf nodes of $pathNodes1" }
        val primaryDeserializedPaths = Stack<EventNode>()
        primaryDeserializedPaths.addAll(pathNodes1)
        val disconnectedPrimaryNodes = LinkedHashSet<EventNode>()
        while (!primaryDeserializedPaths.isEmpty()) {
            val top = primaryDeserializedPaths.pop()
            if (top.children.isEmpty()) {
                disconnectedPrimaryNodes.add(top)
                continue
            }
            primaryDeserializedPaths.addAll(top.children)
        }

        c.logger.log { "mergePathNodes(): disconnectedPrimaryNodes=$disconnectedPrimaryNodes" }
        for (node in disconnectedPrimaryNodes) {
            for (secondaryNode in pathNodes2) {
                node.children.add(secondaryNode)
            }
        }

        // Return the primary path since it has the secondary path merged in.
        return pathNodes1
    }

    @Throws(JSONException::class)
    fun parseCampaignTrigger(campaignTrigger: JSONObject): Set<EventNode> {
        // Expects primary_condition.included_filters.filters to be an array. Each entry becomes a
        // PRIMARY root with no children. action_name and executed are required (a missing one
        // throws JSONException), attributes may be absent and becomes null, and
        // has_condition_satisfied defaults to false.
        val c = first as SdkInstance
        c.logger.log { "parseCampaignTrigger(): parsing campaignTrigger: $campaignTrigger" }

        val primaryConditionObject =
            campaignTrigger.getJSONObject("primary_condition").getJSONObject("included_filters")
        c.logger.log { "parseCampaignTrigger(): primary condition: $primaryConditionObject" }

        // Get the path of the campaign trigger
        val primaryTriggers = primaryConditionObject.getJSONArray("filters")
        val rootPaths = LinkedHashSet<EventNode>()
        for (i in 0 until primaryTriggers.length()) {
            val eventNode = primaryTriggers.getJSONObject(i)
            val actionName = eventNode.getString("action_name")
            val attributes = eventNode.optJSONObject("attributes")
            val executedStatus = if (eventNode.getBoolean("executed")) {
                ExecutionStatus.HAS_EXECUTED
            } else {
                ExecutionStatus.HAS_NOT_EXECUTED
            }
            val n = EventNode(
                actionName,
                attributes,
                executedStatus,
                TriggerType.PRIMARY,
                eventNode.optBoolean("has_condition_satisfied", false),
                LinkedHashSet(),
            )
            rootPaths.add(n)
        }
        // Without a secondary condition the primary roots are returned as independent one-node
        // paths.
        if (!campaignTrigger.has("secondary_condition")) {
            c.logger.log { "parseCampaignTrigger(): no secondary condition" }
            return rootPaths
        }

        // Every primary root is still a leaf at this point, so mergePathNodes attaches all
        // secondary roots as children of each primary root.
        val secondaryConditionObject =
            campaignTrigger.getJSONObject("secondary_condition").getJSONObject("included_filters")
        return mergePathNodes(rootPaths, parseSecondaryTrigger(secondaryConditionObject))
    }

    @Throws(JSONException::class)
    fun parseSecondaryTrigger(secondaryTrigger: JSONObject): Set<EventNode> {
        val c = first as SdkInstance
        // Recursive. An object without filter_operator is a leaf and yields one SECONDARY node
        // with no children. An object with an operator combines the node sets of its filters
        // entries.
        c.logger.log { "parseSecondaryTrigger(): parsing secondaryTrigger: $secondaryTrigger" }

        if (!secondaryTrigger.has("filter_operator")) {
            c.logger.log { "parseSecondaryTrigger(): no filter operator, reached root of secondary path" }
            val actionName = secondaryTrigger.getString("action_name")
            val attributes = secondaryTrigger.optJSONObject("attributes")
            val executedStatus = if (secondaryTrigger.getBoolean("executed")) {
                ExecutionStatus.HAS_EXECUTED
            } else {
                ExecutionStatus.HAS_NOT_EXECUTED
            }
            val n = EventNode(
                actionName,
                attributes,
                executedStatus,
                TriggerType.SECONDARY,
                secondaryTrigger.optBoolean("has_condition_satisfied", false),
                LinkedHashSet(),
            )
            return setOf(n)
        }

        val operator = secondaryTrigger.getString("filter_operator")
        val filterArray = secondaryTrigger.getJSONArray("filters")

        c.logger.log { "parseSecondaryTrigger(): operator: $operator and filter array: $filterArray" }

        // With "or", children are unioned as alternatives. With any other operator, the first
        // child's nodes seed the set and each later child is attached under the current leaves,
        // forming a chain. Examples: and[A, B, C] gives {A} with A→B→C; or[A, B] gives {A, B}; an
        // empty filters array gives an empty set.
        var nodes: MutableSet<EventNode> = LinkedHashSet()
        for (i in 0 until filterArray.length()) {
            val childNodes = parseSecondaryTrigger(filterArray.getJSONObject(i))
            if (operator == "or") {
                nodes.addAll(childNodes)
            } else if (nodes.size == 0) {
                nodes.addAll(childNodes)
            } else {
                // mergePathNodes returns the set it was given, now with new children. toMutableSet
                // copies only the set, not the nodes.
                nodes = mergePathNodes(nodes, childNodes).toMutableSet()
            }
        }
        c.logger.log { "parseSecondaryTrigger(): deserialized nodes: $nodes" }

        return nodes
    }

    @Throws(JSONException::class)
    fun buildCampaignJson(campaignPathInfo: CampaignPathInfo): JSONObject {
        // Produces the primary_condition/secondary_condition JSON shape that parseCampaignTrigger
        // reads. An empty path set yields an empty JSONObject with neither key.
        val c = first as SdkInstance
        val pathSet = campaignPathInfo.eventNodes
        c.logger.log { "buildCampaignJson(): building json for path set: $pathSet" }

        if (pathSet.isEmpty()) {
            c.logger.log { "buildCampaignJson(): path set is empty" }
            return JSONObject()
        }

        val json = JSONObject()
        val primaryConditionObject = JSONObject()

        c.logger.log { "buildCampaignJson(): parsing primary conditions" }
        val primaryConditionList = JSONArray()
        // Primary nodes are written flat through nodeToJson, so their children never appear here;
        // children are handled only as the secondary condition below.
        for (node in pathSet) {
            primaryConditionList.put(nodeToJson(node))
        }
        c.logger.log { "buildCampaignJson(): primary conditions array: $primaryConditionList" }

        val primaryFiltersObject = JSONObject()
            .put("filter_operator", "or")
            .put("filters", primaryConditionList)
        val campaignJson = json.put("primary_condition", primaryConditionObject.put("included_filters", primaryFiltersObject))
        c.logger.log { "buildCampaignJson(): primary condition object: $campaignJson" }

        // A secondary condition exists only when the primary nodes have children
        if (!pathSet.first().children.isEmpty()) {
            c.logger.log { "buildCampaignJson(): parsing secondary condition" }

            // The wait period is divided by 1000 and labelled in seconds. For example, 90000
            // becomes 90.
            val waitTime = JSONObject()
                .put("wait_period", campaignPathInfo.waitPeriod / 1000)
                .put("unit", "seconds")
            campaignJson.put("trigger_wait_time", waitTime)

            val secondaryConditionObject = JSONObject()
            val secondaryPathSet = pathSet.first().children
            c.logger.log { "buildCampaignJson(): parsing secondary path set" }

            val secondaryFiltersObject: JSONObject
            // A single secondary root whose serialised form already carries an operator is used
            // directly. A plain single node is wrapped in an "or" object with a one-entry filters
            // array.
            if (secondaryPathSet.size == 1) {
                c.logger.log { "buildCampaignJson(): secondary path set is of size 1" }
                val secondaryPathNode = eventNodeToJson(secondaryPathSet.first())
                secondaryFiltersObject = if (secondaryPathNode.has("filter_operator")) {
                    secondaryPathNode
                } else {
                    JSONObject()
                        .put("filter_operator", "or")
                        .put("filters", JSONArray(setOf(secondaryPathNode)))
                }
            } else {
                // Several secondary roots are alternatives, so each is serialised and grouped
                // under "or", which parseSecondaryTrigger reads back as a union.
                val secondaryConditionList = JSONArray()
                for (node in secondaryPathSet) {
                    secondaryConditionList.put(eventNodeToJson(node))
                }
                c.logger.log { "buildCampaignJson(): secondary conditions array: $secondaryConditionList" }

                secondaryFiltersObject = JSONObject()
                    .put("filter_operator", "or")
                    .put("filters", secondaryConditionList)
            }

            // Add the secondary condition to the json object
            campaignJson.put("secondary_condition", secondaryConditionObject.put("included_filters", secondaryFiltersObject))
        }
        c.logger.log { "buildCampaignJson(): campaign json: $campaignJson" }

        return campaignJson
    }

    @Throws(Exception::class)
    fun getCachedBytes(): ByteArray {
        // On first use it calls the Callable in second and caches the result in first; exceptions
        // from call propagate. If there is no loader or it returns null, first stays null, so the
        // next call tries the loader again, and this call returns a new empty array.
        if (first as ByteArray? == null) {
            val loader = second as Callable<*>?
            if (loader != null) {
                first = loader.call() as ByteArray?
            }
        }
        val bytes = first as ByteArray?
        if (bytes != null) {
            return bytes
        }
        return ByteArray(0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun sendCachedCrashReports(value: Any?): Task<*> {
        // The argument must be a Boolean, or the cast throws.
        val sendReports = value as Boolean
        val controller = second as CrashController
        // With false, it deletes the marker files matched by CrashController.MARKER_FILTER in the
        // common files directory and every file in the reports, priority reports and native
        // reports directories. It then completes reportsHandled and returns an already completed
        // task.
        if (!sendReports) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val markerFilter = CrashController.MARKER_FILTER
            for (file in ReportFileStore.safeArrayToList(
                (controller.fileStore.commonFilesDir as File).listFiles(markerFilter)
            )) {
                file.delete()
            }
            val fileStore = (controller.reportingCoordinator.reportPersistence as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(ReportFileStore.safeArrayToList((fileStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(ReportFileStore.safeArrayToList((fileStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(ReportFileStore.safeArrayToList((fileStore.nativeReportsDir as File).listFiles()))
            controller.reportsHandled.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val arbiter = controller.dataCollectionArbiter
        if (!sendReports) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.dataCollectionTask as TaskSource).trySetResult(null)
        val executor = controller.backgroundWorker.executor
        val continuation = SendReportsContinuation(this)
        return (first as ResultTask).onSuccessTask(executor, continuation)
    }

    fun getPersistedInstallationFile(): File {
        // Builds the path once and keeps it in first. The check is repeated inside the lock on
        // this, so only one thread constructs the path.
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    // The name embeds the app's persistence key, giving each app instance its own
                    // file. For example, key k gives "PersistedInstallation.k.json" in the
                    // no-backup files directory.
                    val fileName = "PersistedInstallation." + (second as AppInstance).getPersistenceKey() + ".json"
                    val firebaseApp = second as AppInstance
                    firebaseApp.checkNotDeleted()
                    val directory = firebaseApp.applicationContext.noBackupFilesDir

                    val dir = File(directory, fileName)
                    // first is set to the no-backup path before any existence check, and that path
                    // is returned whether or not a file exists there.
                    first = dir

                    // Check if the file already exists.
                    if (dir.exists()) {
                        return first as File
                    }

                    // If the file doesn't exist in the non-backup directory, look in the backup directory.
                    val backupApp = second as AppInstance
                    backupApp.checkNotDeleted()
                    val filesDirectory = backupApp.applicationContext.filesDir
                    val backUp = File(filesDirectory, fileName)

                    // If it is found in the back up directory, move it to the non back up directory;
                    // if that fails, the old one is used.
                    if (backUp.exists() && !backUp.renameTo(first as File)) {
                        Log.e(
                            "PersistedInstallation",
                            "Unable to move the file from back up to non back up directory",
                            IOException("Unable to move the file from back up to non back up directory"),
                        )
                        return backUp
                    }
                }
            }
        }

        return first as File
    }

    @Throws(JSONException::class)
    fun nodeToJson(node: EventNode): JSONObject {
        (first as SdkInstance).logger.log { "nodeToJson(): converting node to json" }
        // Writes the same keys that the parse methods read. executed is true only for
        // HAS_EXECUTED, and children are not written.
        return JSONObject()
            .put("action_name", node.eventName)
            .put("attributes", node.attributes)
            .put("executed", node.executedStatus == ExecutionStatus.HAS_EXECUTED)
            .put("has_condition_satisfied", node.hasConditionSatisfied)
    }

    @Throws(JSONException::class)
    fun eventNodeToJson(eventNode: EventNode): JSONObject {
        // Recursive. A leaf becomes a plain node object. A node with children is combined with its
        // children's JSON through "and" and "or" nested_filters objects.
        val c = first as SdkInstance
        c.logger.log { "eventNodeToJson(): parsing eventNode" }
        if (eventNode.children.isEmpty()) {
            c.logger.log { "eventNodeToJson(): no children" }
            return nodeToJson(eventNode)
        }

        val children = LinkedHashSet<JSONObject>()
        for (child in eventNode.children) {
            c.logger.log { "eventNodeToJson(): parsing child" }
            children.add(eventNodeToJson(child))
        }

        val nodeJson = nodeToJson(eventNode)
        // With one child that already has an operator, this node's JSON is appended to the end of
        // the child's filters array, and that object is returned. Example: A→B→C first gives
        // and[B, C] for B, and then A yields and[B, C, A]. A single plain child gives and[node,
        // child].
        if (children.size == 1) {
            c.logger.log { "eventNodeToJson(): single child" }
            val nestedTemplate = children.first()
            if (nestedTemplate.has("filter_operator")) {
                c.logger.log { "eventNodeToJson(): the template has a filter operator" }
                nestedTemplate.getJSONArray("filters").put(nodeJson)
                return nestedTemplate
            }
            c.logger.log { "eventNodeToJson(): the template has no filter operator" }
            return JSONObject()
                .put("filter_operator", "and")
                .put("filter_type", "nested_filters")
                .put("filters", JSONArray(listOf(nodeJson, nestedTemplate)))
        }
        c.logger.log { "eventNodeToJson(): multiple children" }
        // Several children are alternatives after this node, so they go under an inner "or", and
        // that "or" is joined to this node with an outer "and".
        val securityTemplate = JSONObject()
            .put("filter_operator", "or")
            .put("filter_type", "nested_filters")
            .put("filters", JSONArray(children))
        return JSONObject()
            .put("filter_operator", "and")
            .put("filter_type", "nested_filters")
            .put("filters", JSONArray(listOf(nodeJson, securityTemplate)))
    }

    /**
     * Forwards the failure and the callback held in first to the call's callback executor, so the
     * delegate runs there and not on the thread that reported the failure.
     */
    override fun onFailure(call: HttpCall, t: Throwable) {
        (second as DispatchingCall).callbackExecutor.execute(SdkTask(this, first as HttpCallback, t, 15))
    }

    /**
     * Same hand-off as onFailure, carrying the response and a different task tag.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        (second as DispatchingCall).callbackExecutor.execute(SdkTask(this, first as HttpCallback, response, 14))
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun getCachedMap(): Map<*, *> {
        // The first call snapshots the map in first into an unmodifiable copy. Later changes to
        // first never show up, because second is set only once. The method is synchronized, so
        // concurrent first calls build only one copy.
        if (second as Map<*, *>? == null) {
            second = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    fun saveInstallation(entry: InstallationEntry) {
        try {
            // The registration status is stored as its ordinal from StatusValues.ordinalOf;
            // readInstallation maps it back with StatusValues.valuesOf.
            val obj = JSONObject()
            obj.put("Fid", entry.fid)
            obj.put("Status", StatusValues.ordinalOf(entry.registrationStatus))
            obj.put("AuthToken", entry.authToken)
            obj.put("RefreshToken", entry.refreshToken)
            obj.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            obj.put("ExpiresInSecs", entry.expiresInSecs)
            obj.put("FisError", entry.fisError)
            val app = second as AppInstance
            app.checkNotDeleted()
            // The JSON is written to a temporary file in filesDir and then renamed onto
            // getPersistedInstallationFile's path, so the target path is never written to
            // directly.
            val tmpFile = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.filesDir)
            val out = FileOutputStream(tmpFile)
            try {
                out.write(obj.toString().toByteArray(charset("UTF-8")))
                out.close()
            } catch (e: IOException) {
                try {
                    out.close()
                } finally {
                    tmpFile.delete()
                }
                throw e
            }
            if (!tmpFile.renameTo(getPersistedInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    fun postResult(typefaceResult: TypefaceResult) {
        // A result code of 0 means success and posts the typeface. Any other code posts the
        // failure with that code. Both run through the HandlerExecutor in second, so the callback
        // held in first runs on that executor.
        val result = typefaceResult.resultCode
        val executor = second as HandlerExecutor
        val callback = first as TaggedHolder
        if (result == 0) {
            executor.execute(IndexedRunnable(14, callback, typefaceResult.typeface))
            return
        }
        executor.execute(CallbackRunnable(callback, result, 2))
    }

    fun readInstallation(): InstallationEntry {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val readBuffer = ByteArray(16384)
        // Reads the whole file in 16384-byte chunks. A missing or unreadable file, or invalid
        // JSON, yields an empty object, so every field falls back to its default: strings become
        // null, Status becomes 0, and the two epoch values become 0.
        val json: JSONObject = try {
            FileInputStream(getPersistedInstallationFile()).use { input ->
                while (true) {
                    val bytesRead = input.read(readBuffer, 0, 16384)
                    if (bytesRead < 0) {
                        break
                    }
                    byteArrayOutputStream.write(readBuffer, 0, bytesRead)
                }
                JSONObject(byteArrayOutputStream.toString())
            }
        } catch (ignored: IOException) {
            JSONObject()
        } catch (ignored: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationTime = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)

        @Suppress("UNUSED_VARIABLE")
        val defaultStatus = InstallationEntry.DEFAULT_STATUS
        // Bit 1 marks expiresInSecs as set, bit 2 marks tokenCreationEpochInSecs as set
        val presetFlags = (0 or 2 or 1).toByte()
        // The stored status is used as an index into the array from StatusValues.valuesOf(5),
        // matching the ordinal written by saveInstallation. An index past the array's end throws.
        val registrationStatus = StatusValues.valuesOf(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val flags = (presetFlags.toInt() or 2 or 1).toByte()
        if (flags.toInt() == 3 && registrationStatus != 0) {
            return InstallationEntry(
                fid,
                registrationStatus,
                authToken,
                refreshToken,
                expiresIn,
                tokenCreationTime,
                fisError,
            )
        }
        val missing = StringBuilder()
        if (registrationStatus == 0) {
            missing.append(" registrationStatus")
        }
        if ((flags.toInt() and 1) == 0) {
            missing.append(" expiresInSecs")
        }
        if ((flags.toInt() and 2) == 0) {
            missing.append(" tokenCreationEpochInSecs")
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

    /**
     * Resets the satisfied-condition flag of every node reachable from [eventNodes].
     */
    fun clearEventFlags(eventNodes: Set<EventNode>) {
        (first as SdkInstance).logger.log { "clearEventFlags(): clearing satisfied conditions" }
        // Depth-first with a stack. A node shared by several paths, as mergePathNodes produces, is
        // visited once per path, which is harmless because each visit only clears the flag.
        val deserializedPaths = Stack<EventNode>()
        deserializedPaths.addAll(eventNodes)
        while (!deserializedPaths.isEmpty()) {
            val node = deserializedPaths.pop()
            node.hasConditionSatisfied = false
            deserializedPaths.addAll(node.children)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = when (kind) {
        // For kind 9 this prints the simple class name of the object in second followed by the
        // collected pairs. For example, pairs w=5 and h=7 on a Foo give "Foo{w=5, h=7}". second!!
        // throws if second is null.
        9 -> {
            val sb = StringBuilder(100)
            sb.append(second!!.javaClass.simpleName)
            sb.append('{')

            val parameters = first as ArrayList<String>
            val size = parameters.size
            for (pos in 0 until size) {
                sb.append(parameters[pos])
                if (pos < size - 1) {
                    sb.append(", ")
                }
            }
            sb.append('}').toString()
        }
        else -> super.toString()
    }

    /**
     * Increments the counter held in the state flow and emits it together with [data].
     */
    fun incrementAndEmit(data: Any) {
        val counterFlow = first as Flow2
        // The new state pairs the previous counter plus one with data. For example, a state of (4,
        // x) followed by incrementAndEmit(y) becomes (5, y). The counter makes each pair differ
        // from the previous one even when data repeats.
        val newCounter = Pair(((counterFlow.value as Pair<*, *>).first as Number).toInt() + 1, data)
        counterFlow.updateState(null, newCounter)
    }

    /**
     * Recursively transforms a view's local content coordinate system into the window's coordinate system.
     *
     * It traverses through the hierarchy, applying all scrolling
     * and matrix transformations to the provided `FloatArray` so it corresponds to window-space coordinates.
     *
     * @param view The view to map to root coordinates.
     * @param fs The float array representing the coordinates to map.
     */
    fun mapViewToRoot(view: View, fs: FloatArray) {
        // Recursion goes to the topmost view first, so the transforms of outer ancestors are
        // applied to fs before those of this view. For each view, the negated scroll offset is
        // applied first, then its position, then its own matrix.
        val parent = view.parent
        val tmpMatrix = first as FloatArray
        if (parent is View) {
            // A view whose parent is a View is positioned by its left and top inside that parent.
            // For example, left 10, top 20 and scrollY 5 apply a translation of (0, -5) and then
            // one of (10, 20).
            mapViewToRoot(parent, fs)

            var dx = -view.scrollX.toFloat()
            var dy = -view.scrollY.toFloat()
            MatrixHelper.reset(tmpMatrix)
            MatrixHelper.translate(tmpMatrix, dx, dy)
            MatrixOps.preTransform(fs, tmpMatrix)

            dx = view.left.toFloat()
            dy = view.top.toFloat()
            MatrixHelper.reset(tmpMatrix)
            MatrixHelper.translate(tmpMatrix, dx, dy)
            MatrixOps.preTransform(fs, tmpMatrix)
        } else {
            // The topmost view has no View parent, so its window location from
            // getLocationInWindow, stored in the reused array in second, takes the place of left
            // and top.
            val location = second as IntArray
            view.getLocationInWindow(location)

            var dx = -view.scrollX.toFloat()
            var dy = -view.scrollY.toFloat()
            MatrixHelper.reset(tmpMatrix)
            MatrixHelper.translate(tmpMatrix, dx, dy)
            MatrixOps.preTransform(fs, tmpMatrix)

            dx = location[0].toFloat()
            dy = location[1].toFloat()
            MatrixHelper.reset(tmpMatrix)
            MatrixHelper.translate(tmpMatrix, dx, dy)
            MatrixOps.preTransform(fs, tmpMatrix)
        }

        val viewMatrix = view.matrix
        // The view's own matrix, such as a rotation or scale, is copied into the scratch array
        // only when it is not the identity. This avoids a pointless transform.
        if (!viewMatrix.isIdentity) {
            MatrixTransforms.setFrom(viewMatrix, tmpMatrix)
            MatrixOps.preTransform(fs, tmpMatrix)
        }
    }

    /**
     * A failure at connection level is reported to the socket with no response attached.
     */
    override fun onFailure(call: WebSocketCall, e: IOException) {
        (first as WebSocketImpl).failWebSocket(e, null)
    }

    override fun onResponse(call: WebSocketCall, response: WebSocketResponse) {
        val exchange = response.exchange
        // If the upgrade check or the stream setup throws, the socket is failed, the response is
        // closed and the exchange body is marked complete, and the method returns before any
        // header parsing.
        val streams: Streams = try {
            (first as WebSocketImpl).checkUpgradeSuccess(response, exchange)
            exchange!!.newWebSocketStreams()
        } catch (e: IOException) {
            (first as WebSocketImpl).failWebSocket(e, response)
            NetUtil.closeQuietly(response)
            exchange?.bodyComplete(true, true, null)
            return
        }

        // Parse the negotiated Sec-WebSocket-Extensions response headers.
        val responseHeaders = response.headers
        val size = responseHeaders.size()
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unexpectedValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Every header named Sec-WebSocket-Extensions is parsed. Extensions are comma-separated,
        // and each carries ;-separated parameters. Only permessage-deflate is recognised. A
        // different extension, a repeated permessage-deflate, a repeated or unknown parameter, a
        // value on a no_context_takeover flag, or a missing or non-integer window-bits value all
        // set unexpectedValues.
        for (index in 0 until size) {
            if (!responseHeaders.name(index).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                continue
            }
            val header = responseHeaders.value(index)
            var pos = 0
            while (pos < header.length) {
                // Finds where the current extension ends, at the next comma or at the end of the
                // header. Its token ends at the first ';' before that point.
                val extensionEnd = NetUtil.delimiterOffsetUntilEnd(',', pos, 0, 4, header)
                val extensionTokenEnd = NetUtil.delimiterOffset(';', pos, extensionEnd, header)
                val extensionToken = NetUtil.trimSubstring(pos, extensionTokenEnd, header)
                // pos moves past the ';'. When the token runs up to the comma, pos ends up beyond
                // extensionEnd, so the parameter loop does not run.
                pos = extensionTokenEnd + 1
                if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                    if (perMessageDeflate) {
                        unexpectedValues = true
                    }
                    while (pos < extensionEnd) {
                        val parameterEnd = NetUtil.delimiterOffset(';', pos, extensionEnd, header)
                        val equals = NetUtil.delimiterOffset('=', pos, parameterEnd, header)
                        val name = NetUtil.trimSubstring(pos, equals, header)
                        // Surrounding double quotes are removed. For example,
                        // server_max_window_bits="10" yields 10, while a bare
                        // client_max_window_bits has a null value and so counts as unexpected.
                        val value = if (equals < parameterEnd) {
                            NetUtil.trimSubstring(equals + 1, parameterEnd, header).removeSurrounding("\"")
                        } else {
                            null
                        }
                        pos = parameterEnd + 1
                        if (name.equals("client_max_window_bits", ignoreCase = true)) {
                            if (clientMaxWindowBits != null) {
                                unexpectedValues = true
                            }
                            clientMaxWindowBits = value?.toIntOrNull()
                            if (clientMaxWindowBits == null) {
                                unexpectedValues = true
                            }
                        } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                            if (clientNoContextTakeover) {
                                unexpectedValues = true
                            }
                            if (value != null) {
                                unexpectedValues = true
                            }
                            clientNoContextTakeover = true
                        } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                            if (serverMaxWindowBits != null) {
                                unexpectedValues = true
                            }
                            serverMaxWindowBits = value?.toIntOrNull()
                            if (serverMaxWindowBits == null) {
                                unexpectedValues = true
                            }
                        } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                            if (serverNoContextTakeover) {
                                unexpectedValues = true
                            }
                            if (value != null) {
                                unexpectedValues = true
                            }
                            serverNoContextTakeover = true
                        } else {
                            unexpectedValues = true
                        }
                    }
                    perMessageDeflate = true
                } else {
                    unexpectedValues = true
                }
            }
        }
        // Example: "permessage-deflate; client_no_context_takeover; server_max_window_bits=10"
        // yields deflate on, the client flag set, a server value of 10, and no unexpected values.
        val extensions = WebSocketExtensions(
            perMessageDeflate,
            clientMaxWindowBits,
            clientNoContextTakeover,
            serverMaxWindowBits,
            serverNoContextTakeover,
            unexpectedValues,
        )
        (first as WebSocketImpl).extensions = extensions
        // When this condition holds, the socket drops its queued messages and closes with code
        // 1010 while holding the socket's lock. Reader and writer setup below still runs
        // afterwards.
        if (unexpectedValues || (clientMaxWindowBits != null ||
                serverMaxWindowBits != null && !IntRange(8, 15).contains(serverMaxWindowBits))
        ) {
            val webSocket = first as WebSocketImpl
            synchronized(webSocket) {
                webSocket.pendingMessages.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        try {
            // The name passed to initReaderAndWriter is built from the client name and the
            // redacted URL of the holder in second. Any exception during setup, in onOpen or in
            // loopReader fails the socket.
            val name = NetUtil.clientName + " WebSocket " + (second as WebSocketHolder).url.redact()
            (first as WebSocketImpl).initReaderAndWriter(name, streams)
            val webSocket = first as WebSocketImpl
            webSocket.listener.onOpen(webSocket, response)
            (first as WebSocketImpl).loopReader()
        } catch (e: Exception) {
            (first as WebSocketImpl).failWebSocket(e, null)
        }
    }

    companion object {

        /**
         * Checks if the given string represents an image URL.
         *
         * @param url The URL string to check.
         * @return true if the URL is an image URL, false otherwise.
         */
        @JvmStatic
        fun isImageUrl(helper: c_2, url: String): Boolean {
            // Because && binds tighter than ||, any http, https or file URL counts as an image
            // whatever its path. A data: URL counts only if it contains base64 and either img or
            // image. For example, "data:image/png;base64,AA" is true and
            // "data:text/plain;base64,AA" is false.
            return url.startsWith("http://") || url.startsWith("https://") ||
                url.startsWith("file://") ||
                url.startsWith("data:") && url.contains("base64") && (url.contains("img") || url.contains("image"))
        }
    }
}
