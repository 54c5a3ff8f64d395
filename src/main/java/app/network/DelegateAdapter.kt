/*
 * Adapts one untyped delegate object to many unrelated callback, factory, parser and barcode
 * interfaces: every method casts the delegate field to the type it needs, then forwards to it or
 * reads from it. The constructor chosen fixes the delegate, so only the methods that match its
 * runtime type can work, and any other call fails at its cast. No state is shared beyond the
 * delegate, and no call order is imposed. The exception is parseMp4Cues, which resets and refills
 * the same ParsableBytes buffer on every call.
 */
package app.network

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.autofill.AutofillManager

import androidx.appcompat.widget.C1_2
import androidx.core.view.G0_2

import app.barcode.BarcodeDetails
import app.binding.BindingFactory
import app.bytes.CueConsumer
import util.ParsableBytes
import app.bytes.ParseChecks
import analytics.AnalyticsConnectorImpl
import app.connector.ConnectorSetting
import app.contextvalue.ContextValueFactory
import kotlinx.coroutines.CancellableContinuation as AwaitContinuation
import crash.CrashController
import app.creation.CreationFactory
import app.cues.Caption
import app.cues.CaptionBuilder
import app.factory.ComponentFactory
import app.inapp.ConnectorParts
import app.inapp.dispatch.CompositeFactory
import app.inapp.dispatch.EventBatcher
import app.inapp.dispatch.MeasurementHost
import app.inapp.dispatch.NetworkCallback
import app.inapp.dispatch.ResponseCallback
import app.instance.ContextInstance
import app.mapping.ValueTransformer
import app.inapp.dispatch.MeasurementUtils
import app.pairing.PairingFactory
import app.provider.InstanceProvider
import app.inapp.InAppRepository
import app.runtime.DefaultModule
import app.runtime.ProductionAppGraph
import app.scope.Memoize
import app.settings.AppSettings
import app.sources.ConnectorSource
import app.state.ConnectorState
import app.subtitle.CueParser
import app.subtitle.ParseOptions
import app.subtitle.TimedCues
import app.suppliers.ValueSupplier
import app.tasks.SuccessTaskContinuation
import app.tasks.TaskContinuation
import app.tracking.DataTrackingHandler
import app.util.Handlers
import app.util.TaskResults
import app.webvtt.CueSettingsBuilder
import app.webvtt.WebvttText

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import format.structure.ChoiceMapping

import io.sentry.R0_2
import io.sentry.android.core.M_2
import io.sentry.android.core.S_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.h2_2
import io.sentry.internal.debugmeta.c_2
import io.sentry.q0_2
import io.sentry.util.f_2
import io.sentry.util.g_2

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections

import org.json.JSONException
import org.json.JSONObject

class DelegateAdapter : OnCompleteListener<Any?>, q0_2, SuccessTaskContinuation, NetworkCallback, ResponseCallback,
        ValueTransformer, TaskContinuation, InstanceProvider, ComponentFactory, CueParser, BarcodeDetails {

    @JvmField
    var delegate : Any? = null

    constructor()

    /**
     * Builds the connector from the ConnectorParts delegate. It passes the four sources, then the
     * two settings, then the state, and this order must match the AnalyticsConnectorImpl
     * constructor's parameters.
     */
    public override fun create() : Any {
        val delegate = (this.delegate as ConnectorParts)
        return AnalyticsConnectorImpl(
            delegate.firstSource as ConnectorSource,
            delegate.secondSource as ConnectorSource,
            delegate.thirdSource as ConnectorSource,
            delegate.fourthSource as ConnectorSource,
            delegate.firstSetting as ConnectorSetting,
            delegate.secondSetting as ConnectorSetting,
            delegate.state as ConnectorState
        )
    }

    public constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Ignores previousResult and wraps a new ArrayList filled from the delegate list, so the
     * returned list is a different list object from the delegate.
     */
    public override fun mergeTaskResults(previousResult : Task<*>) : Any? {
        val taskResults = ArrayList<Any?>()
        taskResults.addAll(this.delegate as List<*>)
        return TaskResults.forValue(taskResults)
    }

    /**
     * Resumes a suspended coroutine from a finished Task. The exception is checked first, so a
     * failed task resumes with that failure. A cancelled task with no exception cancels the
     * continuation, and any other task resumes with task.result.
     */
    public override fun onComplete(task : Task<Any?>) {
        val exception = task.exception
        val continuation = this.delegate as AwaitContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    public override fun c() : Boolean {
        val fatalLogger = (this.delegate as SentryAndroidOptions).fatalLogger
        return h2_2.d().c(fatalLogger)
    }

    /**
     * Picks the delegate from a numeric kind: 5, 6, 8 and 21 each select one object, and every
     * other value falls back to an M_2 built from R0_2.d.
     */
    public constructor(kind: Int) {
        when (kind) {
            5 -> this.delegate = f_2(ValueSupplier(19))
            6 -> this.delegate = Handlers.forLooper(Looper.getMainLooper())
            8 -> {
                // Choreographer.getInstance is per thread and needs a Looper on the calling
                // thread, so this constructor must run on such a thread when kind is 8.
                val choreographer = Choreographer.getInstance()
                this.delegate = choreographer
            }
            21 -> this.delegate = ParsableBytes()
            else -> {
                val monitor = M_2(R0_2.d)
                this.delegate = monitor
            }
        }
    }

    /**
     * Wires a ProductionAppGraph by hand from the Context delegate. Each provider is built from
     * fields assigned before it, so these assignments must keep their order or later steps would
     * read unset fields.
     */
    fun createComponent() : ProductionAppGraph {
        // A null delegate throws IllegalStateException naming the Context class, while a non-null
        // delegate of another type fails at the cast instead.
        val context = this.delegate as Context?
        ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val productionAppGraph = ProductionAppGraph()
        productionAppGraph.defaultProvider = Memoize.provider(DefaultModule.INSTANCE)
        val contextInstance = ContextInstance(context)
        productionAppGraph.contextInstance = contextInstance
        // Two ContextValueFactory objects wrap the same ContextInstance and differ only in the
        // trailing integer. The one made with 0 feeds BindingFactory, and the one made with 1 is
        // stored on the graph and feeds PairingFactory.
        val contextValues = ContextValueFactory(contextInstance, 0)
        productionAppGraph.boundProvider = Memoize.provider(BindingFactory(26, contextInstance, contextValues))
        // Reads back the field just set, so this is the same ContextInstance created above.
        val contextProvider = productionAppGraph.contextInstance
        productionAppGraph.contextValueFactory = ContextValueFactory(contextProvider, 1)
        val createdProvider = Memoize.provider(CreationFactory(19, contextProvider))
        productionAppGraph.createdProvider = createdProvider
        val contextValueFactory = productionAppGraph.contextValueFactory
        val pairedProvider = Memoize.provider(PairingFactory(28, contextValueFactory, createdProvider))
        productionAppGraph.pairedProvider = pairedProvider
        val sentryValue = g_2(19)
        val contextProvider2 = productionAppGraph.contextInstance
        // CompositeFactory is used twice: here over the context and paired provider, and again at
        // the end to combine the tracking handler, widget factory and repository.
        val compositeFactory = CompositeFactory(17, contextProvider2, pairedProvider, sentryValue, false)
        val defaultProvider = productionAppGraph.defaultProvider
        val boundProvider = productionAppGraph.boundProvider
        // pairedProvider fills several parameter slots here and in the next two constructors.
        val dataTrackingHandler = DataTrackingHandler(defaultProvider, boundProvider, compositeFactory, pairedProvider, pairedProvider, 26)
        val widgetFactory = C1_2(contextProvider2, boundProvider, pairedProvider, compositeFactory, defaultProvider, pairedProvider, pairedProvider, 8)
        val inAppRepository = InAppRepository(defaultProvider, pairedProvider, compositeFactory, pairedProvider, 14)
        // The last assignment, because compositeProvider depends on every provider built above.
        productionAppGraph.compositeProvider = Memoize.provider(CompositeFactory(12, dataTrackingHandler, widgetFactory, inAppRepository, false))
        return productionAppGraph
    }

    /**
     * Passes all response arguments unchanged to the EventBatcher delegate.
     */
    public override fun onHttpResponse(url : String, statusCode : Int, exception: IOException?, bytes: ByteArray?, headers: Map<*, *>?) {
        (this.delegate as EventBatcher).handleResponse(url, statusCode, exception, bytes, headers)
    }

    /**
     * Handles the deferred deep link response. Only status 200, 204 or 304 with no exception
     * counts as success. A valid link that resolves to an activity is logged as a "_cmp" event,
     * saved to private preferences, and announced by broadcast. Every other outcome only logs and
     * returns.
     */
    public override fun onDeepLinkResponse(statusCode : Int, exception: IOException?, bytes: ByteArray?) {
        val host = this.delegate as MeasurementHost

        val component = host.logger
        if (statusCode == 200 || statusCode == 204 || statusCode == 304) {

            if (exception == null) {

                val preferenceManager = host.preferences
                MeasurementHost.requireComponent(preferenceManager)
                // Set before the body is inspected, so an empty or unparseable body still leaves
                // the flag true.
                preferenceManager.deepLinkFetched.set(true)
                if (bytes != null && bytes.size != 0) {
                    // Kotlin's String(ByteArray) decodes as UTF-8.
                    val payload = String(bytes)
                    val deepLink: String
                    val gclid: String
                    val gbraid: String
                    val adSource: String
                    val deferredDeepLinkTimestamp: Double
                    val deferredDeepLinkData: Bundle
                    val measurementUtils: MeasurementUtils
                    try {
                        val responseJson = JSONObject(payload)
                        // optString with an empty default makes a missing "deeplink" key and an
                        // empty value take the same early return.
                        deepLink = responseJson.optString("deeplink", "")
                        if (TextUtils.isEmpty(deepLink)) {

                            MeasurementHost.requireInitialized(component)
                            component.info.log("Deferred Deep Link is empty.")
                            return
                        }

                        // Missing fields become empty strings, and a missing timestamp becomes
                        // 0.0.
                        gclid = responseJson.optString("gclid", "")
                        gbraid = responseJson.optString("gbraid", "")
                        adSource = responseJson.optString("gad_source", "")
                        deferredDeepLinkTimestamp = responseJson.optDouble("timestamp", 0.0)
                        deferredDeepLinkData = Bundle()
                        measurementUtils = host.utils
                        MeasurementHost.requireComponent(measurementUtils)
                    } catch (jsonException : JSONException) {

                        MeasurementHost.requireInitialized(component)
                        component.error.log(jsonException, "Failed to parse the Deferred Deep Link response. exception")
                        return
                    }

                    val utilsHost = measurementUtils.host as MeasurementHost
                    try {
                        if (!TextUtils.isEmpty(deepLink)) {
                            val context = utilsHost.context
                            val packageManager = context.packageManager
                            val targetIntent = Intent("android.intent.action.VIEW", Uri.parse(deepLink))
                            // Asks the package manager for activities that can handle a VIEW
                            // intent for the link. If none match, only a validation warning is
                            // logged and nothing is recorded.
                            val resolveInfoList = packageManager.queryIntentActivities(targetIntent, 0)
                            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                                if (!TextUtils.isEmpty(gbraid)) {
                                    deferredDeepLinkData.putString("gbraid", gbraid)
                                }

                                if (!TextUtils.isEmpty(adSource)) {
                                    deferredDeepLinkData.putString("gad_source", adSource)
                                }

                                // gclid is always stored, even when empty, while gbraid and
                                // gad_source are stored only when non-empty.
                                deferredDeepLinkData.putString("gclid", gclid)
                                deferredDeepLinkData.putString("_cis", "ddp")
                                val measurementService = host.eventLogger
                                // The event is logged before persisting, so it is sent even if the
                                // preference write fails below.
                                measurementService.logEvent("auto", "_cmp", deferredDeepLinkData)
                                if (!TextUtils.isEmpty(deepLink)) {
                                    try {
                                        // SharedPreferences has no double setter, so the timestamp
                                        // is stored as the raw IEEE bits of the double. For
                                        // example, 1.5 is stored as 0x3FF8000000000000, and
                                        // reading it back needs Double.longBitsToDouble.
                                        val sharedPreferences = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
                                        val editor = sharedPreferences.edit()
                                        editor.putString("deeplink", deepLink)
                                        editor.putLong("timestamp", java.lang.Double.doubleToRawLongBits(deferredDeepLinkTimestamp))
                                        // commit writes synchronously and returns false on
                                        // failure, in which case no broadcast is sent.
                                        if (!editor.commit()) {
                                            return
                                        }
                                    } catch (sharedPrefException : RuntimeException) {

                                        val component5 = utilsHost.logger
                                        MeasurementHost.requireInitialized(component5)
                                        component5.error.log(sharedPrefException, "Failed to persist Deferred Deep Link. exception")
                                        return
                                    }

                                    // The broadcast goes out only after a successful commit, so a
                                    // receiver that reads these preferences finds the new link.
                                    val broadcastIntent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                                    val broadcastContext = utilsHost.context
                                    // Below API 34 a plain broadcast is sent. From API 34 the
                                    // intent goes to G0_2.j together with a bundle built from
                                    // basic BroadcastOptions.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                        broadcastContext.sendBroadcast(broadcastIntent)
                                    } else {
                                        G0_2.j(broadcastContext, broadcastIntent, G0_2.c(BroadcastOptions.makeBasic()).toBundle())
                                    }
                                }

                            } else {

                                MeasurementHost.requireInitialized(component)
                                component.warning.log(gclid, gbraid, deepLink, "Deferred Deep Link validation failed. gclid, gbraid, deep link")
                            }
                        } else {

                            MeasurementHost.requireInitialized(component)
                            component.warning.log(gclid, gbraid, deepLink, "Deferred Deep Link validation failed. gclid, gbraid, deep link")
                        }
                    } catch (jsonException : JSONException) {

                        MeasurementHost.requireInitialized(component)
                        component.error.log(jsonException, "Failed to parse the Deferred Deep Link response. exception")
                        return
                    }
                } else {

                    MeasurementHost.requireInitialized(component)
                    component.info.log("Deferred Deep Link response empty.")
                }
            } else {

                // A successful status that still carries an exception is logged with the same
                // warning as a failed status.
                MeasurementHost.requireInitialized(component)
                component.warning.log(statusCode, exception, "Network Request for Deferred Deep Link failed. response, exception")
            }
        } else {

            MeasurementHost.requireInitialized(component)
            component.warning.log(statusCode, exception, "Network Request for Deferred Deep Link failed. response, exception")
        }
    }

    public constructor(response: FailureResponse) {
        this.delegate = response
    }

    public override fun getCornerPoints() : Array<Point>? {
        return (this.delegate as zzyb).w
    }

    /**
     * Starts from an inverted rectangle, with left and top at Int.MAX_VALUE and right and bottom
     * at Int.MIN_VALUE, so the first point sets all four sides. For example, corners (10,20) and
     * (30,5) give left 10, top 5, right 30, bottom 20. An empty array returns the inverted
     * rectangle unchanged, and a null array returns null.
     */
    public override fun getBoundingBox() : Rect? {
        val cornerPoints = (this.delegate as zzyb).w
        if (cornerPoints != null) {
            var rect = Rect(0x7fffffff, 0x7fffffff, Integer.MIN_VALUE, Integer.MIN_VALUE)
            for (point in cornerPoints) {
                rect.left = Math.min(rect.left, point.x)
                rect.right = Math.max(rect.right, point.x)
                rect.top = Math.min(rect.top, point.y)
                rect.bottom = Math.max(rect.bottom, point.y)
            }

            return rect
        }

        return null
    }

    public override fun getValueType() : Int {
        return (this.delegate as zzyb).x
    }

    public override fun getFormat() : Int {
        return (this.delegate as zzyb).d
    }

    public override fun getDisplayValue() : String? {
        return (this.delegate as zzyb).i
    }

    /**
     * Walks box-structured WebVTT sample data in which every box starts with a 4-byte size,
     * counting its own 8-byte header, then a 4-byte type. Each cue box becomes one Caption, other
     * boxes are skipped, and all captions go to the output in one call.
     */
    public override fun parseMp4Cues(data : ByteArray, offset : Int, length : Int, period : ParseOptions, output : CueConsumer) {
        val dataBuffer = this.delegate as ParsableBytes
        // The limit is set to offset + length, so bytesLeft counts only the requested slice. The
        // position must be set after the reset.
        dataBuffer.reset(data, offset + length)
        dataBuffer.setPosition(offset)
        val cues = ArrayList<Caption>()
        while (dataBuffer.bytesLeft() > 0) {
            // Requires a full 8-byte header to remain before reading a box's size and type.
            ParseChecks.verify("Incomplete Mp4Webvtt Top Level box header found.", dataBuffer.bytesLeft() >= 8)
            val rootBoxSize = dataBuffer.readInt()
            // 'vttc' cue box
            if (dataBuffer.readInt() == 1987343459) {
                // The box size includes its own 8-byte header, so only the rest is walked as
                // sub-boxes.
                var remaining = rootBoxSize - 8
                var singleCue: CharSequence? = null
                var mergedCue: CaptionBuilder? = null
                while (remaining > 0) {
                    ParseChecks.verify("Incomplete vtt cue box header found.", remaining >= 8)
                    val subBoxSize = dataBuffer.readInt()
                    val subBoxType = dataBuffer.readInt()
                    remaining -= 8
                    // For example, a sub-box size of 20 leaves 12 payload bytes. They are read as
                    // UTF-8 straight from the backing array at the current position, then skipped,
                    // so the text read never advances the buffer.
                    val payloadSize = subBoxSize - 8
                    val payloadText = String(dataBuffer.data, dataBuffer.position, payloadSize, StandardCharsets.UTF_8)
                    dataBuffer.skipBytes(payloadSize)
                    remaining -= payloadSize
                    // 'sttg' settings box
                    if (subBoxType == 1937011815) {
                        val settings = CueSettingsBuilder()
                        WebvttText.parseSettings(payloadText, settings)
                        // A settings box yields the builder that gives the cue its layout. Its
                        // text is filled in after the loop, so the settings box may come before or
                        // after the payload box.
                        mergedCue = settings.toCaptionBuilder()
                        continue
                    }
                    // 'payl' payload box
                    if (subBoxType == 1885436268) {
                        // The trim drops every character at or below space, control characters
                        // included. If several payload boxes appear, the last one wins.
                        singleCue = WebvttText.parseText(null, payloadText.trim { it <= ' ' }, Collections.emptyList<Any>())
                    }
                }

                // A cue box without a payload still yields a caption, with empty text.
                if (singleCue == null) {
                    singleCue = ""
                }

                val cue: Caption
                if (mergedCue != null) {
                    mergedCue.text = singleCue
                    cue = mergedCue.build()
                } else {
                    val settings = CueSettingsBuilder()
                    settings.text = singleCue
                    cue = settings.toCaptionBuilder().build()
                }

                cues.add(cue)
                continue
            }

            // Any box that is not a cue box is skipped by its declared size minus the header
            // already read.
            dataBuffer.skipBytes(rootBoxSize - 8)
        }

        // The output receives the list even when it is empty, with the same constant passed for
        // both time arguments.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Maps one choice string through the range mapper. The string's index is shifted by
     * range.offset, mapped, then shifted back into the choices list. For example, with choices [a,
     * b, c], offset 1 and value "b", the index 1 becomes 2. If the mapper returns 3, the result is
     * choices[2], which is "c". An unknown value enters as offset − 1, and a null from the mapper
     * gives null.
     */
    public override fun transform(key : Any?, newValue : Any?) : Any? {
        val value = newValue as String
        val mapping = this.delegate as ChoiceMapping
        val mapper = mapping.range.mapper
        val choices = mapping.choices
        val index = choices.indexOf(value)
        val range = mapping.range
        val mappedIndex = mapper.map(key, index + range.offset) as Int?
        if (mappedIndex != null) {
            return choices[mappedIndex - range.offset]
        }
        return null
    }

    /**
     * Null settings only log a warning and return a completed null result without sending
     * anything. Otherwise cached reports are handed to the uploader on the controller's worker
     * executor, and then reportsSent is completed.
     */
    public override fun onSuccess(value : Any?) : Task<*> {
        if ((value as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return TaskResults.forValue(null)
        }
        val holder = this.delegate as c_2
        // Runs on the controller before its uploader and worker are used.
        CrashController.ensureReady(holder.i as CrashController)
        val controller = holder.i as CrashController
        controller.reportUploader.sendReports(null, controller.worker.executor)
        // Completed right after sendReports returns, which releases anything waiting on
        // reportsSent.
        controller.reportsSent.complete(null)
        return TaskResults.forValue(null)
    }

    fun checkCallingPackage(provider : S_2) {
        this.delegate as M_2
        val sdkInt = Build.VERSION.SDK_INT
        // Only on API 26 to 28 (O through P) is a caller rejected when its package is null or
        // differs from the provider's own package. On all other versions the method returns
        // without checking.
        if (sdkInt >= Build.VERSION_CODES.O && sdkInt <= Build.VERSION_CODES.P) {
            val callingPackage = provider.callingPackage
            // The !! throws NullPointerException if the provider has no context.
            val packageName = provider.context!!.packageName
            if (callingPackage == null || callingPackage != packageName) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
        }
    }

    fun notifyViewVisibilityChanged(view : View, virtualId : Int, isVisible : Boolean) {
        // The visibility call that takes a virtual id exists only from API 27 (O_MR1), so on older
        // versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            (this.delegate as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

}
