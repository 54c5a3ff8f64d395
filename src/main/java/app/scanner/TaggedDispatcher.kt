/*
 * Implements many single-method callback interfaces in one class. Each method casts ref to the
 * type it needs and acts on it. Only attachCompleter, d, invoke and onComplete also branch on
 * kind. Both kind and ref are fixed at construction and nothing else is stored, so a ref of the
 * wrong type shows up as a ClassCastException when that callback runs.
 */
package app.scanner

import adapters.SharedAdapter
import analytics.EventContext
import analytics.StatsCollector
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.Size
import androidx.appcompat.widget.b1_2
import androidx.appcompat.widget.y_2
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.resolutionselector.ResolutionFilter
import androidx.core.view.X_2
import androidx.media3.common.b_2
import apicalls.ApiCall
import apiclient.FriendshipService
import apiresults.ApiResponse
import apitokens.AccessToken
import backnav.RemovableCallback
import cache.CacheKey as UriKey
import callbacks.CompletionLambda
import camerasizes.SizeSelector
import captions.SeiSink
import codescan.ScanPipeline
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIBlock
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.j_2
import extractor.SeiReader
import extractor.StreamMetadata
import extractor.TimestampConverter
import filters.KeyMatcher
import app.concurrent.FutureCompleter as Completer
import futures.CompleterResolver
import helpers.UriBuilders
import immutable.FrozenList
import immutable.FrozenLists
import inputcontent.ContentInfoImpl
import kotlinx.coroutines.Deferred
import lambdas.ResultLambda
import mediacodec.CodecInfo
import mediacodec.CodecScorer
import mediacodec.CodecSelector
import mediacommon.MetadataInfo
import mediacommon.PlaybackParams
import mediacommon.PlayerListener
import mediacommon.TrackGroupData
import mediacommon.TracksInfo
import mediacommon.VideoSizeInfo
import mediautil.ListenerEvent
import ranges.RangeUtils as MathUtil
import util.ParsableBytes
import merged.KindedHolder
import nativeviews.RefreshableView
import nativeviews.SearchBarHost
import nativeviews.SearchViewController
import nativeviews.TaggedNode
import playback.DecoderStats
import playback.PlayerImpl
import push.TokenStore
import scanning.FrameImage
import scanning.ScanInput
import sei.SeiQueueState
import tasks.FailureCallback
import tasks.SuccessCallback
import tasks.TaskContinuation
import text.CueBatch
import trackselection.SelectionParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import vision.ScannerBridge
import java.util.Collections

/**
 * One class serving many single-method callbacks. [ref] is the object the callback works on;
 * where one method stands for several callbacks, [kind] picks the behaviour.
 */
class TaggedDispatcher(
    @JvmField val kind: Int,
    @JvmField val ref: Any?,
) : KeyMatcher, ListenerEvent, b1_2, UIBlock, CodecScorer, CompleterResolver, j_2,
    SeiSink, ApiCall, TrackInfoFactory, TimestampConverter, SuccessCallback, FailureCallback,
    OnCompleteListener<Any?>, TaskContinuation, ResolutionFilter {

    /**
     * The EventContext is not kept, and this constructor takes ref before kind, the reverse of the
     * primary one.
     */
    constructor(context: EventContext, ref: Any?, kind: Int) :
        this(kind, ref)

    override fun score(o: Any?): Int {
        val codec = o as CodecInfo
        val format = ref as b_2
        val sampleMimeType = format.n
        val mimeType = codec.mimeType
        // Scores 1 only when the mime type matches the format's n value or CodecSelector's
        // alternative mime type, and both support checks pass; any failure scores 0.
        if ((mimeType == sampleMimeType || mimeType == CodecSelector.alternativeMimeType(format)) &&
            codec.supports(format, false) &&
            codec.supportsCapabilities(format)
        ) {
            return 1
        }
        return 0
    }

    override fun apply(o: Any?): Boolean {
        val key = o as UriKey
        val uri = ref as Uri
        // True when the cache key matches the Uri held in ref.
        return key.matches(uri)
    }

    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            // Kind 14 returns at once after registering a handler that runs when the Deferred
            // finishes. Every other kind returns whatever CameraRepository.b gives for ref and the
            // completer.
            14 -> {
                val deferred = ref as Deferred<*>
                deferred.invokeOnCompletion(CompletionLambda(1, completer, deferred))
                return "Deferred.asListenableFuture"
            }
            else -> return CameraRepository.b(ref as CameraRepository, completer)
        }
    }

    override fun consume(timeUs: Long, data: ParsableBytes) {
        SeiReader.consume(timeUs, data, (ref as SeiQueueState).outputs)
    }

    override fun toTargetTime(timeUs: Long): Long {
        val metadata = ref as StreamMetadata
        // Converts microseconds to a sample index, multiplying before dividing, then clamps to 0
        // through totalSamples − 1. Example: 1,500,000 µs at 44,100 Hz gives 66,150; with 50,000
        // samples the result is 49,999.
        return MathUtil.clamp(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun d(): Boolean {
        when (kind) {
            // Kind 10 returns the close listener's d() result, or false when no listener is set.
            // It does so after removing the back callback. Every other kind calls handleClose and
            // returns false.
            10 -> {
                val host = ref as SearchBarHost
                val listener = host.closeListener
                val closed = if (listener != null) listener.d() else false
                val registration = host.backRegistration
                // The removal runs whatever the listener returned, and clearing active makes a
                // repeated call skip remove.
                if (registration.active) {
                    (registration.callback as RemovableCallback).remove()
                    registration.active = false
                }
                return closed
            }
            else -> {
                SearchViewController.handleClose(ref as SearchViewController)
                return false
            }
        }
    }

    override fun perform(token: AccessToken): ApiResponse {
        val pathSegments = arrayOf("friendship/v1", "status")
        val service = ref as FriendshipService
        // Builds the address from the service's baseUri plus the segments friendship/v1 and
        // status. It then sends a GET with the token's auth headers and no query parameters,
        // parsed by the service's responseParser.
        val uri = UriBuilders.withPath(service.baseUri, pathSegments)
        val headers = FriendshipService.authHeaders(token)
        val params = Collections.EMPTY_MAP
        val parser = FriendshipService.responseParser
        return service.client.get(uri, headers, params, parser)
    }

    override fun execute(manager: NativeViewHierarchyManager?) {
        // A null manager does nothing, and a resolved view that is not a RefreshableView is left
        // untouched.
        if (manager != null) {
            val view = manager.resolveView((ref as TaggedNode).reactTag)
            if (view is RefreshableView) {
                view.refresh()
            }
        }
    }

    override fun create(rendererIndex: Int, group: TrackGroupData, formatSupport: IntArray): FrozenList {
        val builder = FrozenLists.builder()
        var index = 0
        // Adds one TrackInfo per track, pairing track i with formatSupport[i], so formatSupport
        // needs at least group.length entries. Example: a group of 3 tracks gives a 3-element
        // list.
        while (index < group.length) {
            val support = formatSupport[index]
            val parameters = ref as SelectionParameters
            builder.add(TrackInfo(rendererIndex, group, index, parameters, support))
            index++
        }
        return builder.build()
    }

    override fun filter(supportedSizes: List<Size>, rotationDegrees: Int): List<Size> {
        val target = ref as Size
        val selectors = arrayOf<(Size) -> Comparable<*>?>(SizeSelector(target, 0), SizeSelector(target, 1))
        // Sorts by the first selector, and the second one breaks ties; sortedWith is stable, so
        // sizes equal on both keep their input order.
        return supportedSizes.sortedWith(compareBy(*selectors))
    }

    fun commitContent(
        info: KindedHolder,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        var extras: Bundle? = opts
        val sdkInt = Build.VERSION.SDK_INT
        // Flag bit 1 asks for read permission to be granted before the content is used.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                (info.value as ContentInfoImpl).requestPermission()
            } catch (error: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", error)
                // A failed permission request aborts the commit before anything is sent.
                return false
            }
            val token = info.value.unwrap() as Parcelable?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", token)
        }

        val description = (info.value as ContentInfoImpl).description
        val content = info.value
        val clip = ClipData(description, ClipData.Item(content.contentUri()))
        val builder: androidx.core.view.c_2
        // Both branches build the payload from the same clip and the value 2. API 31 and up use
        // SharedAdapter, and older versions set both on a d_2 directly.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = SharedAdapter(clip, 2)
        } else {
            val compat = androidx.core.view.d_2()
            builder = compat
            compat.e = clip
            compat.i = 2
        }
        builder.e(content.linkUri())
        builder.b(extras)
        val payload = builder.build()
        // Reports success only when X_2.k returns null.
        return X_2.k(ref as y_2, payload) == null
    }

    override fun invoke(o: Any?) {
        when (kind) {
            1 -> (o as PlayerListener).onMetadataChanged(ref as MetadataInfo)
            2 -> (o as PlayerListener).onTracksChanged(ref as TracksInfo)
            3 -> (o as PlayerListener).onCuesChanged(ref as CueBatch)
            // Kind 4 reads the metadata from the player's core at call time, not a value captured
            // earlier.
            4 -> (o as PlayerListener).onMetadataChanged((ref as PlayerImpl).core.metadata)
            5 -> (o as PlayerListener).onParametersChanged(ref as PlaybackParams)
            7 -> (o as StatsCollector).videoSize = ref as VideoSizeInfo
            else -> {
                // Every kind not listed above, including 6 and 0, adds decoder counts to running
                // totals. Example: droppedTotal 3 plus droppedCount 2 gives 5.
                val collector = o as StatsCollector
                val dropped = collector.droppedTotal
                val stats = ref as DecoderStats
                collector.droppedTotal = dropped + stats.droppedCount
                collector.renderedTotal += stats.renderedCount
            }
        }
    }

    override fun then(o: Any?): Task<*> {
        // The cast checks that the task result is a ScanInput, but the image processed is the
        // FrameImage held in ref.
        o as ScanInput
        return ScannerBridge.processImage(ref as FrameImage)
    }

    override fun onFailure(error: Exception) {
        // The error is logged first and then passed to the pipeline's listener.
        Log.e("CodeScannerPipeline", "Failed to process Image!", error)
        (ref as ScanPipeline).listener.onError(error)
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            25 -> {
                val image = ref as ImageProxy
                // Closes the image whether the task succeeded or failed, so the frame is released
                // on either outcome.
                image.close()
            }
            else -> {
                val store = ref as TokenStore
                // The token is stored and published only when the task succeeded. The stored token
                // may be null.
                if (task.isSuccessful) {
                    TokenStore.token = task.result as String?
                    store.publishToken()
                }
            }
        }
    }

    /**
     * Forwards the task's success result unchanged to the ResultLambda held in ref.
     */
    override fun onSuccess(o: Any?) {
        (ref as ResultLambda).invoke(o)
    }
}
