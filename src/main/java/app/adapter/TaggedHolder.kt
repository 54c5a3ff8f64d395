/*
 * Bundles many unrelated roles into one class. Each role is chosen by the kind code and the
 * payload that a constructor stores. Most methods simply cast payload to the type their role
 * needs, so calling a method meant for another role fails with a cast or null error. Only accept
 * and toString branch on kind. The role methods share no state except the mutable payload, so
 * changing payload switches which methods work.
 */
package app.adapter

import android.content.ClipData
import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import app.util.AdvertisingIdProvider
import app.util.AttributeReporter
import app.util2.PushPermissionTracker
import async.CancellableCont
import audio.AudioEventTask
import audio.AudioTrackRenderer
import binder.ParcelWriter
import binder.ServiceProxy
import callbacks.AccountEvent
import calls.CancellableCallFuture
import calls.HttpCall
import calls.HttpCallImpl
import calls.ResponseAdapter
import checks.Failures
import codec.ResourceEncoder
import coil.compose.AsyncImagePainter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moengage.core.internal.push.PushManager
import coreutils.CoreUtils
import dispatch.AudioEventDispatcher
import encoders.EncoderEntry
import engage.AppStateHandler
import engage.ControllerLogMessage
import engage.InAppRegistry
import engage.MetaFetchAction
import engage.SyncerLogMessage
import engage.TaggedCallback
import events.TrackedEvent
import firebasecore.FirebaseAppRef
import flows.FlowTerminals
import gestures.AnimationOutcome
import gestures.ApproachAnimation
import gestures.ApproachStep
import gestures.FlingAnimations
import gestures.StepCallback
import gmsapi.RemoteTask
import gmsclient.ServiceClient
import imaging.DrawSizeFlow
import imaging.SizeRequestStep
import core.inapp.InAppHandlerLoader as InAppHandlerHolder
import inject.ValueProvider
import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.CancellationException
import jobs.SdkJob
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import logging.Logger
import media.EventHub
import media.MediaEventListener
import mediautil.MediaLog
import messages.HolderLogMessage
import messages.TimeLogMessage
import moduleinstall.InstallCallbackStub
import moduleinstall.ModuleInstallApi
import moduleinstall.ModuleInstallServiceClient
import moduleinstall.ModuleInstallServiceProxy
import pooling.SimplePool
import providers.CoreProviders
import pushamp.PushAmpHolder
import recording.RecordingFile
import requests.RequestFragment
import requests.RequestTreeNode
import rnpush.PushEventEmitter
import scroll.BringIntoViewRequest
import scroll.ScrollContext
import sdkmodel.Attribute
import sdkmodel.AttributeKind
import sdk.SdkInstance as SdkInstanceModel
import sdkmodel.TriggerReason
import sessions.SessionComponents
import sizing.SizeSource
import tasks.TaskSource
import telemetry.TelemetryLogClient
import telemetry.TelemetryServiceProxy
import units.TextUnitTypes
import units.TextUnits
import vectors.MutableVec
import video.VideoCodec

/**
 * Multi-purpose holder: [kind] selects which role [payload] plays.
 */
class TaggedHolder(@JvmField val kind: Int, @JvmField var payload: Any?) :
    IndexedFloatSpecs,
    SizeSource,
    ApproachAnimation,
    ResponseAdapter,
    RequestTreeNode,
    MediaEventListener,
    RemoteTask,
    OnCompleteListener<Any?>,
    androidx.core.view.e_2,
    androidx.recyclerview.widget.i0_2,
    ValueProvider {

    /**
     * The payload starts as null, so every method that casts payload to a non-null type fails
     * until payload is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Only the request is kept, under kind 15. The else branch of accept later writes it as an
     * ApiFeatureRequest.
     */
    constructor(api: ModuleInstallApi, request: ApiFeatureRequest) : this(15, request)

    constructor(file: RecordingFile, videoCodec: VideoCodec) : this(20, file)

    /**
     * Copies the source's d map into a fresh HashMap and wraps it read-only, so later changes to
     * the source map are not seen here. The cast requires d to be a HashMap.
     */
    constructor(source: androidx.drawerlayout.widget.a_2) :
        this(25, Collections.unmodifiableMap(HashMap(source.d as HashMap<*, *>)))

    /**
     * Kind 13 gets an empty list, which encoderFor reads. Kind 16 gets a SimplePool built with 4.
     * Every other kind gets a vector of 16 BringIntoViewRequest slots, which cancelAndRemoveAll
     * and resumeAndRemoveAll use.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            13 -> ArrayList<Any?>()
            16 -> SimplePool(4)
            else -> MutableVec(arrayOfNulls<BringIntoViewRequest>(16))
        }
    )

    constructor(sdkInstance: SdkInstanceModel) : this(10, sdkInstance)

    constructor(info: ContentInfo) : this(22, info)

    /**
     * Builds one spring spec per threshold entry, all sharing the same damping ratio and
     * stiffness. For example, thresholds of size 3 give specs 0 to 2, each returned by get(index).
     */
    constructor(dampingRatio: Float, stiffness: Float, thresholds: AnimationVec) : this(
        0,
        Array(thresholds.size()) { index -> FloatSpringAnimSpec(dampingRatio, stiffness, thresholds.get(index)) }
    )

    /**
     * Reports the device type's enum name as a DEVICE attribute through the controller that
     * belongs to the stored SDK instance.
     */
    fun trackDeviceType(context: Context) {
        val deviceType = CoreUtils.deviceType(context).name
        val sdkInstance = payload as SdkInstanceModel
        val controller = CoreProviders.controller(sdkInstance)
        val attribute = Attribute("deviceType", deviceType, AttributeKind.DEVICE)
        controller.tracker.trackAttribute(context, attribute)
    }

    /**
     * The two checks are independent. The refresh depends only on the stored status being active.
     * The OTHER trigger fires, after a log entry, whenever hasValidState returns false, even if a
     * refresh already ran.
     */
    fun handleAppOpenState(context: Context) {
        val sdkInstance = payload as SdkInstanceModel
        val status = CoreProviders.repository(context, sdkInstance).local.q()
        val handler = AppStateHandler(sdkInstance, 2)
        if (status.active) {
            handler.refresh(context)
        }
        if (!CoreUtils.hasValidState(context, sdkInstance)) {
            val message = HolderLogMessage(this, 12)
            Logger.log(sdkInstance.logger, 0, null, null, message, 7)
            handler.handleTrigger(context, TriggerReason.OTHER)
        }
    }

    /**
     * Reads from the ContentInfo payload that the kind 22 constructor stores. The accessors c, i
     * and k work the same way.
     */
    override fun a(): ClipData = (payload as ContentInfo).clip

    /**
     * Enqueues the call asynchronously and returns the future at once; the callback completes it
     * later. The call must be an HttpCallImpl.
     */
    override fun adapt(call: HttpCall): Any {
        val httpCall = call as HttpCallImpl
        val future = CancellableCallFuture(httpCall)
        httpCall.enqueue(TaggedCallback(10, future))
        return future
    }

    /**
     * Collects every continuation before cancelling any, so the cancel loop runs over this
     * snapshot rather than the vector itself. A null cause is passed on as given.
     */
    fun cancelAndRemoveAll(cause: CancellationException?) {
        val requests = payload as MutableVec
        val count = requests.size
        val continuations = arrayOfNulls<CancellableCont>(count)
        for (index in 0 until count) {
            continuations[index] = (requests.content[index] as BringIntoViewRequest).continuation
        }
        for (index in 0 until count) {
            continuations[index]!!.cancel(cause)
        }
        // After cancelling, the vector is expected to be empty. Any request still in it makes
        // Failures.illegalState run.
        if (requests.size == 0) {
            return
        }
        Failures.illegalState("uncancelled requests present")
    }

    override fun c(): Int = (payload as ContentInfo).flags

    /**
     * Suspends until the painter's draw-size flow produces its first value, then returns that
     * value.
     */
    override fun size(step: SizeRequestStep): Any? {
        val painter = payload as AsyncImagePainter
        return FlowTerminals.first(DrawSizeFlow(painter.x, 0), step)
    }

    override fun onEventStarted(event: TrackedEvent?) {
        payload as EventHub
    }

    /**
     * Returns the view's top edge minus its decoration inset and top margin. For example, top 100,
     * inset 8 and margin 4 give 88.
     */
    override fun f(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as androidx.recyclerview.widget.I_2
        return view.top - (view.layoutParams as androidx.recyclerview.widget.I_2).b.top - layoutParams.topMargin
    }

    /**
     * Starts the fling from a state built from the given velocity, using the payload as the
     * animation spec.
     */
    override fun approach(
        scope: ScrollContext,
        offset: Float,
        velocity: Float,
        onStep: StepCallback,
        step: ApproachStep
    ): Any? {
        val result = FlingAnimations.animate(
            scope,
            offset,
            AnimStates.create(28, 0.0f, velocity),
            payload as AnimSpec,
            onStep,
            step
        )
        // The suspension marker is handed back unchanged so the caller suspends. Any other value
        // must be an AnimationOutcome.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as AnimationOutcome
    }

    override fun get(): Any? {
        // The payload must be an a_2 whose d field holds a FirebaseAppRef.
        val firebaseApp = (payload as androidx.drawerlayout.widget.a_2).d as FirebaseAppRef
        return SessionComponents.forApp(firebaseApp)
    }

    override fun getChildAt(index: Int): View? = (payload as androidx.recyclerview.widget.H_2).u(index)

    override fun onEventStopped(event: TrackedEvent?) {
        payload as EventHub
    }

    override fun i(): ContentInfo = payload as ContentInfo

    override fun j(): Int = (payload as androidx.recyclerview.widget.H_2).G()

    override fun k(): Int = (payload as ContentInfo).source

    override fun onEventUpdated(event: TrackedEvent?) {
        payload as EventHub
    }

    fun encodeByte(value: Byte) {
        (payload as Parcel).writeByte(value)
    }

    fun encodeFloat(value: Float) {
        (payload as Parcel).writeFloat(value)
    }

    // Writes the unit type as a byte code, then the value unless the type is unspecified.
    fun encodeTextUnit(value: Long) {
        // Type 0 writes code 0 and no float. Type 1 shl 32 writes code 1 and type 2 shl 32 writes
        // code 2, each followed by the float value.
        val type = TextUnits.rawType(value)
        val unspecified = TextUnitTypes.same(type, 0L)
        var code = 0
        if (!unspecified) {
            if (TextUnitTypes.same(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.same(type, 8589934592L)) {
                code = 2
            }
        }
        encodeByte(code.toByte())
        if (!TextUnitTypes.same(TextUnits.rawType(value), 0L)) {
            encodeFloat(TextUnits.value(value))
        }
    }

    /**
     * A failed task only logs its exception and emits nothing. A successful one emits the token
     * string, which may be null, under deviceToken.
     */
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            Log.e("RNPushNotification", "exception", task.exception)
            return
        }
        val map: WritableMap = Arguments.createMap()
        map.putString("deviceToken", task.result as String?)
        (payload as PushEventEmitter).emit("remoteNotificationsRegistered", map)
    }

    /**
     * Returns the layout manager's o field minus its D() result.
     */
    override fun p(): Int {
        val layoutManager = payload as androidx.recyclerview.widget.H_2
        return layoutManager.o - layoutManager.D()
    }

    /**
     * Scans the list in insertion order and returns the encoder of the first entry whose dataClass
     * equals dataClass or is a supertype of it, or null when none matches. The lock is held on
     * this holder.
     */
    @Synchronized
    fun encoderFor(dataClass: Class<*>?): ResourceEncoder? {
        val size = (payload as ArrayList<*>).size
        for (index in 0 until size) {
            val entry = (payload as ArrayList<*>)[index] as EncoderEntry
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return entry.encoder
            }
        }
        return null
    }

    /**
     * Kind 14 sends telemetry. Every other kind sends a module install request that carries a
     * callback stub completing taskSource.
     */
    override fun accept(client: Any?, source: Any?) {
        when (kind) {
            14 -> {
                val serviceClient: ServiceClient = client as TelemetryLogClient
                val taskSource = source as TaskSource
                val service: ServiceProxy = serviceClient.service() as TelemetryServiceProxy
                // The parcel holds the interface token first, then the payload. The final argument
                // 1 is the one-way flag.
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeParcelable(parcel, payload as TelemetryData)
                try {
                    service.remote.transact(1, parcel, null, 1)
                } finally {
                    // The parcel is recycled even if the transaction throws. In that case
                    // setResult is never reached and the exception propagates.
                    parcel.recycle()
                }
                taskSource.setResult(null)
            }
            else -> {
                val serviceClient: ServiceClient = client as ModuleInstallServiceClient
                val taskSource = source as TaskSource
                val callback = InstallCallbackStub(0, taskSource)
                val service: ServiceProxy = serviceClient.service() as ModuleInstallServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeBinder(parcel, callback)
                ParcelWriter.writeParcelable(parcel, payload as ApiFeatureRequest)
                service.transactOneway(parcel, 1)
            }
        }
    }

    override fun responseType(): Type = payload as Type

    /**
     * Mirrors f: the view's bottom edge plus its decoration inset and bottom margin.
     */
    override fun s(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as androidx.recyclerview.widget.I_2
        return view.bottom + (view.layoutParams as androidx.recyclerview.widget.I_2).b.bottom + layoutParams.bottomMargin
    }

    /**
     * The in-app steps run only when a handler is registered: they log, prepare the controller if
     * it is not ready, and queue the meta fetch job. The push-amp and permission updates each run
     * only if their own handler is non-null.
     */
    fun notifyModulesOnAppOpen(context: Context) {
        val sdkInstance = payload as SdkInstanceModel
        if (InAppHandlerHolder.handler != null) {
            val controller = InAppRegistry.controller(context, sdkInstance)
            val controllerSdk = controller.sdkInstance
            Logger.log(controllerSdk.logger, 0, null, null, ControllerLogMessage(5, controller), 7)
            if (!controller.ready) {
                val message = ControllerLogMessage(6, controller)
                Logger.log(controllerSdk.logger, 0, null, null, message, 7)
                controller.prepare()
            }
            val syncer = InAppRegistry.syncer(sdkInstance)
            val syncerSdk = syncer.sdkInstance
            Logger.log(syncerSdk.logger, 0, null, null, SyncerLogMessage(21, syncer), 7)
            val job = SdkJob("FETCH_IN_APP_META_TASK", true, MetaFetchAction(context, syncerSdk, 1))
            syncerSdk.taskHandler.execute(job)
        }
        PushAmpHolder.handler?.onAppOpen(context, sdkInstance)
        PushManager.b?.updateNotificationPermission(context, sdkInstance)
    }

    /**
     * Only kinds 11 and 22 add their payload to the text; every other kind uses the default form.
     */
    override fun toString(): String =
        when (kind) {
            11 -> super.toString() + "{fragment=" + (payload as RequestFragment?) + "}"
            22 -> "ContentInfoCompat{" + (payload as ContentInfo?) + "}"
            else -> super.toString()
        }

    /**
     * Each listener is called inside its own try, so one that throws is logged and the rest are
     * still called.
     */
    fun notifyAppOpenListeners(context: Context) {
        val sdkInstance = payload as SdkInstanceModel
        val accountMeta = CoreUtils.accountMeta(sdkInstance)
        val data = AccountEvent(accountMeta, 0)
        @Suppress("UNCHECKED_CAST")
        val listeners = CoreProviders.callbackCache(sdkInstance).appOpenListeners
        for (listener in listeners) {
            try {
                listener.onAppOpen(context, data)
            } catch (e: Throwable) {
                val message = HolderLogMessage(this, 0)
                Logger.log(sdkInstance.logger, 1, e, null, message, 4)
            }
        }
    }

    /**
     * With no handler on the dispatcher, the error is only logged and no event is posted.
     */
    fun onAudioSinkError(error: Exception?) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher: AudioEventDispatcher = (payload as AudioTrackRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, error, 5))
        }
    }

    /**
     * Resumes every waiting request in order with success and then clears the vector itself,
     * unlike cancelAndRemoveAll, which expects it to be emptied already.
     */
    fun resumeAndRemoveAll() {
        val requests = payload as MutableVec
        for (index in 0 until requests.size) {
            val continuation = (requests.content[index] as BringIntoViewRequest).continuation
            continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    // Re-tracks the notification permission state at most once a day.
    fun trackNotificationPermissionIfDue(context: Context) {
        val sdkInstance = payload as SdkInstanceModel
        try {
            Logger.log(sdkInstance.logger, 0, null, null, HolderLogMessage(this, 8), 7)
            val trackedTime = CoreProviders.repository(context, sdkInstance).local.i.store
                .getLong("notification_permission_tracked_time", 0L)
            Logger.log(sdkInstance.logger, 0, null, null, TimeLogMessage(this, trackedTime, 0), 7)
            // 86400000 ms is 24 hours. A missing key reads as 0, so the first call tracks. For
            // example, a stored time of 1000 tracks again only once the clock passes 86401000. Any
            // failure is logged and not thrown.
            if (trackedTime + 86400000 < System.currentTimeMillis()) {
                Logger.log(sdkInstance.logger, 0, null, null, HolderLogMessage(this, 9), 7)
                PushPermissionTracker.track(context, sdkInstance, false, 12)
                return
            }
        } catch (e: Throwable) {
            Logger.log(sdkInstance.logger, 1, e, null, HolderLogMessage(this, 10), 4)
        }
    }

    /**
     * Does nothing if ad ID tracking is off or no ID info is available. The ID is reported and
     * saved only when it is non-blank and differs from the saved one. The limit flag is reported
     * and saved only when it differs from the saved value, which defaults to 0; for example, a new
     * 1 is reported as "1" and stored.
     */
    fun trackAdvertisingId(context: Context) {
        val sdkInstance = payload as SdkInstanceModel
        try {
            val repository = CoreProviders.repository(context, sdkInstance)
            val local = repository.local
            if (!local.p().adIdTrackingEnabled) {
                return
            }
            val savedId = local.r()
            val savedLimitState = local.i.store.getInt("PREF_KEY_MOE_ISLAT", 0)
            val info = AdvertisingIdProvider.fetch(context) ?: return
            val advertisingId = info.id
            val blank = advertisingId.isBlank()
            val meta = sdkInstance.instanceMeta
            if (!blank) {
                if (advertisingId != savedId) {
                    AttributeReporter.report(context, "MOE_GAID", advertisingId, meta.instanceId)
                    repository.local.i.store.putString("PREF_KEY_MOE_GAID", advertisingId)
                }
            }
            val limitState = info.limitAdTracking
            if (limitState == savedLimitState) {
                return
            }
            AttributeReporter.report(context, "MOE_ISLAT", limitState.toString(), meta.instanceId)
            repository.local.i.store.putInt("PREF_KEY_MOE_ISLAT", limitState)
        } catch (e: Throwable) {
            Logger.log(sdkInstance.logger, 1, e, null, HolderLogMessage(this, 11), 4)
        }
    }

    /**
     * Indexes the spec array built by the threshold constructor; an index outside it throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): FloatAnimSpec = (payload as Array<FloatSpringAnimSpec>)[index]

    companion object {
        /**
         * Wraps a non-heading collection item under kind 17. The spans and selection state are
         * passed straight to the framework's obtain.
         */
        @JvmStatic
        fun update(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): TaggedHolder =
            TaggedHolder(
                17,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
    }
}
