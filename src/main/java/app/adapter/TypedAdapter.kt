/*
 * Gathers many unrelated callbacks and helpers into one class. The constructor stores an integer
 * kind and one object in target, and each method casts target to the single type it works on, such
 * as a Layout, ByteBuffer, CountDownLatch, resumable task, image loader, Sentry options or auth
 * client. Calling a method on an instance built around a different object fails with
 * ClassCastException. Some paths connect: computeCacheKey adds the "coil#size" extra that
 * getCachedValue compares, toTraceRecord recurses through fresh instances, and both
 * resolveSigningKey overloads delegate to getLineSigningKey.
 */
package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.F_2
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiResult
import app.cache.CacheHandle
import app.cache.CacheRequest
import app.cache.DiskCache
import app.checks.Checks
import vectors.MutableVec as GrowableVector
import app.config.ConfigComponent
import app.content.IndexedContent
import app.coroutine.ResumableTask
import app.curves.CurveParameterSpec
import app.errors.UnmatchedBranchException
import app.evaluation.AttributeEvaluator
import app.events.EventCallback
import app.filters.AttributeFilter
import app.filters.Condition
import app.flags.FlagRegistry
import app.flags.MultiFlagProvider
import app.helpers.LogHelper
import app.helpers.ValueHelper
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpException
import app.http.HttpResponse
import kotlinx.serialization.json.JsonObject
import app.imageheader.ByteReader
import app.imageheader.EndOfStreamException
import app.imaging.BitmapLoadedImage
import app.imaging.ComponentRegistry
import app.imaging.Extras
import app.imaging.ImageLoaderCore
import app.imaging.ResourceUri
import app.inapp4.InAppManager
import app.inapp4.LoaderOwner
import app.inject.InstanceFactory
import app.inject.InstanceSource
import app.jwk.DiscoveryDocument
import app.jwk.Jwk
import app.jwk.JwkSet
import app.keys.KeyBuilder
import app.lazy.LayoutInfo
import app.lazy.LazyMeasureContext
import app.lineauth.AuthApiClient
import app.logging.Logger
import app.logs.LogMessage
import app.matchers.ValueMatcher
import app.memory.CacheKey
import app.memory.CacheValue
import app.memory.WeakEntry
import app.menu.MenuCallback
import app.menu.MenuModel
import app.metrics.TraceRecord
import app.payload.PayloadParser
import app.request.ImageKeys
import app.request.Options as LoadOptions
import app.request.LoadRequest
import app.request.RequestKeys
import app.size.Dimension.Pixels as PixelDimension
import app.size.Scale
import app.sizing.SizePrecision
import app.size.Size as TargetSize
import app.store.CacheSession
import app.tasks.CancelListener
import app.tasks.FailureListener
import app.tasks.SuccessListener
import app.text.StringUtils
import app.textview.TextViewWrapper
import app.ui.ViewOwner
import app.util.BitmapConfigs
import app.util.CurveRegistry
import app.util2.toFailureResult
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import db.BadgeSource
import db.BellBadge
import app.logs.AttributeFilterLogMessage
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SigningKeyResolver
import io.sentry.SentryOptions
import io.sentry.protocol.SentryStackFrame
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import javax.inject.Provider

/**
 * Within this class, kind is read only by get() and by the Int constructor when choosing a target.
 * Every other method ignores it and depends on the runtime type of target, so each method must be
 * called on an instance made for it.
 */
class TypedAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) :
    IndexedSource,
    ByteReader,
    HttpCallback,
    EventCallback,
    Provider<Any>,
    SigningKeyResolver,
    SuccessListener,
    FailureListener,
    CancelListener,
    MenuCallback,
    com.google.android.material.button.a_2,
    InstanceFactory,
    io.sentry.android.replay.util.j_2 {

    /**
     * Wraps an attribute filter under kind 20 for isAttributeMatched.
     */
    constructor(filter: AttributeFilter) : this(20, filter)

    /**
     * Picks a fresh target from the kind. Kind 11 gets an insertion-ordered LinkedHashSet, and 16
     * a CountDownLatch with a count of one that the success, failure and cancel listeners release.
     * Kind 18 gets a growable vector backed by a 16-slot array of nulls, and any kind without a
     * branch an empty HashSet.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            9 -> io.sentry.hints.j_2(18)
            11 -> LinkedHashSet<Any?>()
            16 -> CountDownLatch(1)
            18 -> GrowableVector(arrayOfNulls<androidx.compose.foundation.lazy.layout.j_2>(16))
            else -> HashSet<Any?>()
        },
    )

    /**
     * Keeps the image loader under kind 15 for computeCacheKey and getCachedValue.
     */
    constructor(imageLoader: ImageLoaderCore?, owner: LoaderOwner?) : this(15, imageLoader)

    /**
     * Holds the owner through a WeakReference, so this adapter does not keep it reachable.
     */
    constructor(owner: ViewOwner?) : this(4, WeakReference(owner))

    /**
     * Keeps the private preferences file as target and, during construction, wipes it when the app
     * looks restored from a backup.
     */
    constructor(context: Context) : this(22, context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)) {
        val noBackupFilesDir = context.noBackupFilesDir
        // The marker file sits in the no-backup directory, which Android leaves out of backups.
        // After a restore, the preferences can come back while this file does not.
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns true only when this call created the file. The emptiness
                // check therefore runs once per install or restore, not on every construction.
                if (file.createNewFile()) {
                    // Reads and clears under the instance lock. Non-empty preferences beside a
                    // newly created marker are treated as restored state, and commit writes the
                    // cleared file synchronously.
                    val empty =
                        synchronized(this) {
                            (target as SharedPreferences).all.isEmpty()
                        }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            (target as SharedPreferences).edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is only logged at debug level, and the
                // preferences stay untouched. The next construction tries again because the file
                // still does not exist.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor(view: TextView) : this(27, TextViewWrapper(view))

    /**
     * A Layout target under kind 29 backs the line-geometry overrides b, e, f, h, l and i.
     */
    constructor(layout: Layout) : this(29, layout)

    /**
     * Sets big-endian order on the buffer. readUnsignedShort already assembles values high byte
     * first, and this setting also governs any multi-byte reads other code makes on the same
     * buffer.
     */
    constructor(buffer: ByteBuffer) : this(3, buffer) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    override fun onCloseMenu(
        menu: MenuModel?,
        allClosing: Boolean,
    ) {
        (target as F_2).t(menu)
    }

    override fun b(i: Int): Int = (target as Layout).getLineTop(i)

    @Suppress("UNCHECKED_CAST")
    fun toTraceRecord(): TraceRecord {
        val builder = TraceRecord.newBuilder()
        builder.setName((target as Trace).v)
        builder.setClientStartTime(target.m0.d)
        val trace = target
        builder.setDuration(trace.m0.b(trace.n0))
        for (counter in target.w.values) {
            val name = counter.d
            builder.putCounter(counter.e.get(), name)
        }
        val subtraces = target.X as ArrayList<Trace>
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Each subtrace is converted through a new kind-12 adapter, so the recursion
                // follows the subtrace tree to any depth.
                builder.addSubtrace(TypedAdapter(12, subtrace).toTraceRecord())
            }
        }
        val attributes = target.attributes
        // copyOnWrite must run before writing to builder.instance directly. This gives the builder
        // its own message instance, so a record built earlier is not changed.
        builder.copyOnWrite()
        TraceRecord.mutableCustomAttributes(builder.instance).putAll(attributes)
        val sessionOwner = target
        // The list is copied while holding its monitor, so additions made by code locking the same
        // list cannot interleave with the iteration. Null entries are dropped and the copy is
        // wrapped as unmodifiable.
        val sessions =
            synchronized(sessionOwner.y) {
                val nonNullSessions = ArrayList<PerfSession>()
                for (session in sessionOwner.y as List<PerfSession?>) {
                    if (session != null) {
                        nonNullSessions.add(session)
                    }
                }
                Collections.unmodifiableList(nonNullSessions)
            }
        val sessionRecords = PerfSession.b(sessions)
        // When the conversion yields null, no sessions are added and the record is built without
        // them.
        if (sessionRecords != null) {
            val sessionList = Arrays.asList(*sessionRecords)
            builder.copyOnWrite()
            TraceRecord.addAllSessions(builder.instance, sessionList)
        }
        return builder.build()
    }

    /**
     * Looks up the session's request key in the disk cache and wraps a hit in a CacheHandle; a
     * miss returns null.
     */
    fun openCacheHandle(): CacheHandle? {
        val session = target as CacheSession
        val diskCache = session.diskCache as DiskCache
        // ensureOpen and lookup run under the same disk-cache lock. No other code synchronizing on
        // that cache can run between opening and reading.
        val snapshot =
            synchronized(diskCache) {
                session.ensureOpen(true)
                diskCache.lookup((session.request as CacheRequest).key)
            }
        if (snapshot != null) {
            return CacheHandle(snapshot)
        }
        return null
    }

    override fun e(i: Int): Int = (target as Layout).getLineBottom(i)

    override fun f(): Int = (target as Layout).lineCount

    /**
     * Reads two bytes, the first as the high byte: bytes 0x01 then 0x02 give 0x0102 = 258. If only
     * one byte remains, that byte is consumed before the second read throws EndOfStreamException.
     */
    @Throws(EndOfStreamException::class)
    override fun readUnsignedShort(): Int = readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()

    /**
     * Kind 10 returns the first element of the in-app manager as a ConfigComponent after passing
     * it to Checks.requireProvided. Every other kind builds a new BellBadge from the source's
     * current BadgeSource on each call.
     */
    override fun get(): Any =
        when (kind) {
            10 -> {
                val component = (target as InAppManager).first as ConfigComponent
                Checks.requireProvided(component)
                component
            }
            else -> BellBadge((target as InstanceSource).get() as BadgeSource)
        }

    /**
     * When the ellipsized width is positive and smaller than the layout width, that width is
     * reported as the right edge of every line. Example: width 300 with ellipsizedWidth 200
     * returns 200f for any i; other cases fall through to getLineRight.
     */
    override fun h(i: Int): Float {
        target as Layout
        if (target.ellipsizedWidth > 0 && target.ellipsizedWidth < target.width) {
            return target.ellipsizedWidth.toFloat()
        }
        return target.getLineRight(i)
    }

    /**
     * Picks the foreground color of the longest ForegroundColorSpan in the text. Returns null when
     * the text is not Spanned or has no attached color span.
     */
    override fun i(): Int? {
        target as Layout

        if (target.text !is Spanned) {
            return null
        }

        // Holds the winner's raw color. The OR at the end sets the top byte, so 0x00FF0000 comes
        // back as 0xFFFF0000 with the RGB bits unchanged.
        var longestSpanColor: Int? = null
        val spanColors =
            (target.text as Spanned).getSpans(
                0,
                target.text.length,
                ForegroundColorSpan::class.java,
            )

        // Starting below any real length lets the first valid span win. The strict comparison
        // keeps the earlier span on ties, so two spans of length 5 give the first one's color.
        var longestSpanLength = Int.MIN_VALUE
        for (spanColor in spanColors) {
            val start = (target.text as Spanned).getSpanStart(spanColor)
            val end = (target.text as Spanned).getSpanEnd(spanColor)

            // getSpanStart and getSpanEnd return -1 for a span no longer attached to the text, and
            // such a span is skipped.
            if (start != -1 && end != -1) {
                val spanLength = end - start
                if (spanLength > longestSpanLength) {
                    longestSpanLength = spanLength
                    longestSpanColor = spanColor.foregroundColor
                }
            }
        }

        // Force the dominant color to be fully opaque.
        longestSpanColor?.let { return it or (0xFF shl 24) }
        return null
    }

    /**
     * Success, failure and cancellation all count the same latch down, so a thread waiting on it
     * wakes on any outcome. With the count of one from kind 16, the first callback releases it,
     * and later countDown calls have no further effect.
     */
    override fun onCanceled() {
        target as CountDownLatch
        target.countDown()
    }

    /**
     * Mirrors h: for ellipsized text narrower than the layout, the left edge is pinned to 0
     * instead of the line's own left.
     */
    override fun l(i: Int): Float {
        target as Layout
        if (target.ellipsizedWidth > 0 && target.ellipsizedWidth < target.width) {
            return 0f
        }
        return target.getLineLeft(i)
    }

    override fun onFailure(exception: Exception?) {
        target as CountDownLatch
        target.countDown()
    }

    /**
     * Advances by at most the number of bytes remaining and returns how far it moved. With 3 bytes
     * left, skipBytes(10) moves 3 and returns 3.
     */
    override fun skipBytes(n: Long): Long {
        target as ByteBuffer
        val skipped = Math.min(target.remaining().toLong(), n).toInt()
        (target as Buffer).position(target.position() + skipped)
        return skipped.toLong()
    }

    @Throws(EndOfStreamException::class)
    override fun readUnsignedByte(): Short {
        target as ByteBuffer
        if (target.remaining() < 1) {
            throw EndOfStreamException()
        }
        // Masking with 0xFF maps the signed byte into 0..255, so byte -1 is returned as 255.
        return (target.get().toInt() and 0xFF).toShort()
    }

    /**
     * A transport-level failure resumes the suspended task with a failure result that wraps the
     * throwable.
     */
    override fun onFailure(
        call: HttpCall,
        t: Throwable,
    ) {
        (target as ResumableTask).resumeWith(toFailureResult(t))
    }

    /**
     * Each response resumes the task exactly once. A successful status resumes with the body, and
     * any other status goes to the failure path below, so callers receive unsuccessful replies as
     * exceptions.
     */
    override fun onResponse(
        call: HttpCall,
        response: HttpResponse,
    ) {
        val isSuccessful = response.raw.isSuccessful
        if (isSuccessful) {
            (target as ResumableTask).resumeWith(response.body)
            return
        }

        // Unsuccessful response: resume with an HttpException.
        (target as ResumableTask).resumeWith(toFailureResult(HttpException(response)))
    }

    override fun onSuccess(result: Any?) {
        target as CountDownLatch
        target.countDown()
    }

    /**
     * Decides whether the identity JSON satisfies the wrapped filter, logging the input and the
     * evaluated match. A missing attribute passes only when the condition is EXISTS and negated is
     * set. A present attribute returns the evaluator's answer, inverted when negated is set.
     */
    fun isAttributeMatched(identity: JsonObject): Boolean {
        Logger.log(AttributeFilterLogMessage(5, this, identity))
        target as AttributeFilter

        val identityValue = identity[target.attribute]
        val identityIsNotNull = target.negated

        if (identityValue == null) {
            Logger.log(LogMessage(14, this))
            // A missing attribute under any other condition, or with negated unset, fails at once.
            if (target.condition != Condition.EXISTS || !identityIsNotNull) {
                return false
            }
        } else {
            val identityIsMatch = kotlin.jvm.internal.E_2(0)
            val comparison = target.comparison
            // With no comparison configured, no evaluator runs and the match keeps its initial
            // value.
            if (comparison != null) {
                val evaluator: AttributeEvaluator =
                    when (comparison.ordinal) {
                        0 -> LogHelper(8)
                        1 -> PayloadParser(8)
                        2 -> MultiFlagProvider(8)
                        3 -> FlagRegistry(8)
                        4 -> ValueHelper(8)
                        5 -> ValueMatcher(8)
                        else -> throw UnmatchedBranchException()
                    }
                identityIsMatch.d = evaluator.evaluate(target, identityValue)
            }
            Logger.log(AttributeFilterLogMessage(6, this, identityIsMatch))
            // Without negation, the evaluator's answer is the result as is.
            if (!identityIsNotNull) {
                return identityIsMatch.d
            }
            // With negation, a match fails and a non-match falls through to true.
            if (identityIsMatch.d) {
                return false
            }
        }
        return true
    }

    /**
     * Returns a memory-cache hit only when it can stand in for this request. Reads must be
     * enabled, a hardware bitmap must be allowed, and the size must fit, either through an exact
     * size in the key or through the scale and precision checks below.
     */
    fun getCachedValue(
        request: LoadRequest,
        key: CacheKey,
        size: TargetSize,
        scale: Scale,
    ): CacheValue? {
        // Ensure the request is allowed to read from the memory cache.
        if (!request.memoryCachePolicy.readEnabled) return null

        // Check if the memory cache contains the image.
        val memoryStore = (target as ImageLoaderCore).config.memoryCacheLazy.value
        val value: CacheValue? =
            if (memoryStore != null) {
                synchronized(memoryStore.lock) {
                    // Strong entries are tried first; weak entries are scanned only on a miss.
                    var found: CacheValue? = memoryStore.strongCache.get(key)
                    if (found == null) {
                        val weakCache = memoryStore.weakCache
                        val entries = weakCache.entries.get(key) as ArrayList<*>?
                        found = null
                        if (entries != null) {
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as WeakEntry
                                // The first weak entry whose image has not been garbage-collected
                                // wins, and cleared references are skipped. cleanUpIfNeeded runs
                                // after the scan whether or not an entry was found.
                                val image = entry.imageRef.get()
                                val candidate =
                                    if (image != null) {
                                        CacheValue(image, entry.extras)
                                    } else {
                                        null
                                    }
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            weakCache.cleanUpIfNeeded()
                        }
                    }
                    // Drop the entry when its image can no longer be reused.
                    if (found != null && !found.image.isReusable()) {
                        // JVM monitors are reentrant, so taking the same lock inside the outer
                        // block does not deadlock. The key is removed from both caches, but the
                        // value already found is still passed on to the checks below.
                        synchronized(memoryStore.lock) {
                            memoryStore.strongCache.remove(key)
                            memoryStore.weakCache.entries.remove(key)
                        }
                    }
                    found
                }
            } else {
                null
            }
        if (value == null) return null

        val bitmap = value.image
        val bitmapImage = if (bitmap is BitmapLoadedImage) bitmap else null
        if (bitmapImage != null) {
            val config = bitmapImage.bitmap.config
            // A bitmap with no config is treated as ARGB_8888, so it is never rejected as
            // hardware. A hardware bitmap is rejected unless the request's ALLOW_HARDWARE extra is
            // true.
            if (BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) &&
                !(Extras.getExtra(request, RequestKeys.ALLOW_HARDWARE) as Boolean)
            ) {
                return null
            }
        }

        // Always return a cache value with the requested size if the target's size is defined.
        val cachedSize = key.extras["coil#size"]
        // A key carrying "coil#size", added by computeCacheKey when transformations are present,
        // must match the requested size's string form exactly, with no scaling tolerance.
        if (cachedSize != null) {
            if (cachedSize != size.toString()) return null
        } else {
            val sampled = value.extras["coil#is_sampled"]
            val isSampled = if (sampled is Boolean) sampled else false
            val precision = request.precision

            // Sampled images, and requests with a defined size and a precision other than INEXACT,
            // must pass the scale check. Every other hit is accepted unchanged.
            if (isSampled || (size != TargetSize.ORIGINAL && precision != SizePrecision.INEXACT)) {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height

                val targetSize =
                    if (bitmap is BitmapLoadedImage) {
                        Extras.getExtra(request, ImageKeys.MAX_BITMAP_SIZE) as TargetSize
                    } else {
                        TargetSize.ORIGINAL
                    }
                val requestedWidth = size.width
                // Non-pixel dimensions count as unbounded, that is Int.MAX_VALUE. Each side is
                // then capped by MAX_BITMAP_SIZE for bitmap images, or by ORIGINAL for any other
                // image.
                val targetWidth = if (requestedWidth is PixelDimension) requestedWidth.px else Int.MAX_VALUE
                val maxWidth = targetSize.width
                val widthPx = Math.min(targetWidth, if (maxWidth is PixelDimension) maxWidth.px else Int.MAX_VALUE)
                val requestedHeight = size.height
                val targetHeight = if (requestedHeight is PixelDimension) requestedHeight.px else Int.MAX_VALUE
                val maxHeight = targetSize.height
                val heightPx = Math.min(targetHeight, if (maxHeight is PixelDimension) maxHeight.px else Int.MAX_VALUE)
                val widthPercent = widthPx.toDouble() / bitmapWidth
                val heightPercent = heightPx.toDouble() / bitmapHeight

                // If either side is unbounded, Scale.FIT is used regardless of the requested
                // scale.
                val scaleMode =
                    if (widthPx != Int.MAX_VALUE && heightPx != Int.MAX_VALUE) {
                        scale
                    } else {
                        Scale.FIT
                    }
                var multiplier = widthPercent
                val difference: Int
                when (scaleMode.ordinal) {
                    // Ordinal 0 follows the side with the larger ratio, and ordinal 1 the smaller.
                    // Example: a 100x200 bitmap with a 50x50 target gives ratios 0.5 and 0.25.
                    // Ordinal 0 uses width (difference 50, multiplier 0.5), while ordinal 1 uses
                    // height (difference 150, multiplier 0.25).
                    0 -> {
                        if (widthPercent > heightPercent) {
                            difference = Math.abs(widthPx - bitmapWidth)
                        } else {
                            difference = Math.abs(heightPx - bitmapHeight)
                            multiplier = heightPercent
                        }
                    }
                    1 -> {
                        if (widthPercent < heightPercent) {
                            difference = Math.abs(widthPx - bitmapWidth)
                        } else {
                            difference = Math.abs(heightPx - bitmapHeight)
                            multiplier = heightPercent
                        }
                    }
                    else -> throw UnmatchedBranchException()
                }

                // Treat image as exactly sized if its within a pixel of its target size.
                if (difference > 1) {
                    // Continuing the example with difference 50: precision ordinal 0 needs a
                    // multiplier of exactly 1.0, so 0.5 returns null. Ordinal 1 accepts any
                    // multiplier up to 1.0, so a cached image at least as large as the target is
                    // reused.
                    when (precision.ordinal) {
                        0 -> if (multiplier != 1.0) return null
                        1 -> if (!(multiplier <= 1.0)) return null
                        else -> throw UnmatchedBranchException()
                    }
                }
            }
        }
        return value
    }

    /**
     * Turns stack trace elements into Sentry frames, dropping the SDK's own frames unless
     * isFrameworkUnknown is set. A null or empty array returns null, and if every element is
     * filtered out the result is an empty list.
     */
    fun buildStackFrames(
        elements: Array<StackTraceElement?>?,
        isFrameworkUnknown: Boolean,
    ): ArrayList<SentryStackFrame>? {
        if (elements != null && elements.size > 0) {
            val frames: ArrayList<SentryStackFrame> = ArrayList<SentryStackFrame>()

            for (element in elements) {
                if (element != null) {
                    val className = element.className
                    // Frames from io.sentry packages are dropped, except the samples and mobile
                    // subpackages, which are kept as ordinary frames.
                    val shouldFiler =
                        !isFrameworkUnknown && className.startsWith("io.sentry.") &&
                            !className.startsWith("io.sentry.samples.") &&
                            !className.startsWith("io.sentry.mobile.")
                    if (!shouldFiler) {
                        val frame = SentryStackFrame()
                        val options = target as SentryOptions
                        // isInApp passes null through when neither list matches the class name.
                        frame.isInApp = isInApp(className, options.inAppIncludes, options.inAppExcludes)
                        frame.module = className
                        frame.function = element.methodName
                        frame.filename = element.fileName
                        // StackTraceElement uses negative line numbers for unknown or native
                        // lines; these leave lineno unset.
                        if (element.lineNumber >= 0) {
                            frame.lineno = element.lineNumber
                        }

                        frame.isNative = element.isNativeMethod
                        frames.add(frame)
                        // At most 100 kept frames are collected, taken from the start of the
                        // array, which in a JVM stack trace holds the most recent calls.
                        if (frames.size >= 100) {
                            break
                        }
                    }
                }
            }
            // Reversing puts the oldest call first and the most recent last.
            Collections.reverse(frames)
            return frames
        } else {
            return null
        }
    }

    /**
     * Both overloads ignore the claims and the payload and resolve the key from the header alone.
     */
    override fun resolveSigningKey(header: JwsHeader<*>, claims: Claims?): Key? =
        getLineSigningKey(header)

    /**
     * Forwards the opening submenu to the window callback when one is set. Always returns true.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val windowCallback = (target as F_2).n0.callback
        if (windowCallback != null) {
            windowCallback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * Builds a memory-cache key from the first keyer that accepts the data and yields a non-null
     * string, with the request extras copied alongside it.
     */
    fun computeCacheKey(
        request: LoadRequest,
        data: Any?,
        options: LoadOptions,
        components: ComponentRegistry,
    ): CacheKey? {
        val extras = request.extras
        val keyers = (target as ImageLoaderCore).components.keyers
        val size = keyers.size
        var i = 0
        var cacheKey: String? = null
        // Find the first keyer that produces a key for the data.
        while (i < size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first as KeyBuilder
            // A keyer runs only when the pair's second element accepts the data. If the keyer
            // returns null, the loop moves on to the next pair.
            if ((pair.second as kotlin.jvm.internal.i_2).e(data)) {
                // Any keyer kind other than 0 and 1 uses the URI's text unchanged as the key.
                cacheKey =
                    when (keyer.kind) {
                        // Kind 0 handles android.resource URIs and appends the night-mode bits of
                        // the current configuration, so light and dark variants of one resource
                        // get separate keys.
                        0 -> {
                            val uri = data as ResourceUri

                            if (uri.scheme == "android.resource") {
                                val str =
                                    uri.toString()
                                val nightMode =
                                    options.context.resources.configuration.uiMode and
                                        Configuration.UI_MODE_NIGHT_MASK
                                "$str:$nightMode"
                            } else {
                                null
                            }
                        }
                        // Kind 1 returns null for a non-file scheme, a missing path, a file under
                        // android_asset, or a request without ADD_LAST_MODIFIED. Otherwise the key
                        // is the URI plus the file's last-modified millis, so rewriting the file
                        // yields a new key.
                        1 -> {
                            val uri = data as ResourceUri
                            val scheme = uri.scheme
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else if (uri.scheme == "file" &&
                                Extras.pathSegments(uri).firstOrNull() == "android_asset" ||
                                !(Extras.getOption(options, ImageKeys.ADD_LAST_MODIFIED) as Boolean)
                            ) {
                                null
                            } else {
                                val filePath = Extras.filePath(uri)
                                if (filePath != null) {
                                    val path = io.sentry.hints.j_2.q(filePath)
                                    val metadata = options.fileSystem.metadata(path)
                                    "$uri-${metadata.lastModifiedAtMillis}"
                                } else {
                                    null
                                }
                            }
                        }
                        else -> (data as ResourceUri).text
                    }

                if (cacheKey != null) break
            }
            i++
        }
        // Without a key the image is not looked up in or written to the memory cache by this path;
        // null is returned.
        if (cacheKey == null) return null

        val keyExtras = extras.toMutableMap()
        // Include the size when the request has transformations.
        if (!(Extras.getExtra(request, RequestKeys.TRANSFORMATIONS) as List<*>).isEmpty()) {
            // getCachedValue later requires this size string to match exactly.
            keyExtras.put("coil#size", options.size.toString())
        }

        return CacheKey(cacheKey, keyExtras)
    }

    /**
     * Runs RecyclerView.J on the child and clears any running animation before removing it.
     * removeViewAt still runs when no child exists at that index.
     */
    fun removeChildAt(index: Int) {
        target as RecyclerView
        val child = target.getChildAt(index)
        if (child != null) {
            RecyclerView.J(child)
            child.clearAnimation()
        }
        target.removeViewAt(index)
    }

    /**
     * Fetches the discovery document, then the key set it points to. Finds the key whose id equals
     * the header's key id and builds an EC public key from its curve and x, y coordinates. Fetch
     * or lookup failures return null, and a non-EC algorithm throws.
     */
    fun getLineSigningKey(header: JwsHeader<*>): ECPublicKey? {
        target as AuthApiClient
        val accessTokenResult = target.fetchConfiguration()
        var getJwksResult = accessTokenResult
        // A failed discovery fetch is re-wrapped as an error result with the same code and error
        // data, so one check below handles both fetch failures.
        if (!accessTokenResult.isSuccess) {
            getJwksResult = ApiResult.createAsError(accessTokenResult.responseCode, accessTokenResult.errorData)
        } else {
            // request jwks page
            val accessToken: String? = (accessTokenResult.responseData as DiscoveryDocument).jwksUri
            val jwksPageUrl = Uri.parse(accessToken)
            // Fetches the key set with two empty maps and parses the reply with JWKS_PARSER.
            getJwksResult =
                target.httpClient.get(
                    jwksPageUrl,
                    Collections.emptyMap(),
                    Collections.emptyMap<String, String>(),
                    AuthApiClient.JWKS_PARSER,
                )
            if (!getJwksResult.isSuccess) {
                android.util.Log.e("LineAuthApiClient", "getJWKSet failed: $getJwksResult")
            }
        }

        if (!getJwksResult.isSuccess) {
            android.util.Log.e(
                "OpenIdSignKeyResolver",
                "failed to get LINE JSON Web Key Set [JWK] document.",
            )
            return null
        }

        val jwkSet = getJwksResult.responseData as JwkSet
        val keyId = header.keyId
        var targetJwk: Jwk? = null
        // TextUtils.equals treats two nulls as equal, so a header without a key id matches a key
        // without one. The first match wins.
        for (jwk in jwkSet.keys) {
            if (TextUtils.equals(jwk.keyId, keyId)) {
                targetJwk = jwk
                break
            }
        }

        if (targetJwk == null) {
            android.util.Log.e("OpenIdSignKeyResolver", "failed to find Key by Id: $keyId")
            return null
        }

        val algorithm = header.algorithm
        val alg: SignatureAlgorithm = SignatureAlgorithm.forName(algorithm)

        // Only EC (Elliptic Curve) is supported
        if (!alg.isEllipticCurve) {
            // Unlike the fetch and lookup failures, a non-EC algorithm throws instead of returning
            // null.
            throw io.jsonwebtoken.security.SecurityException(StringUtils.concat('\'', "Unsupported signature algorithm '", algorithm))
        }

        val curveName =
            targetJwk.curve
        val xBytes = Base64.decode(targetJwk.x, Base64.URL_SAFE)
        // Signum 1 reads the decoded bytes as unsigned, so a leading byte of 0x80 or above does
        // not make the coordinate negative.
        val x = BigInteger(1, xBytes)
        val yBytes = Base64.decode(targetJwk.y, Base64.URL_SAFE)
        val y = BigInteger(1, yBytes)
        return try {
            val keyFactory = KeyFactory.getInstance("EC")
            val point = ECPoint(x, y)
            // Curve parameters come from CurveRegistry, looked up by the key's curve name.
            val curveSpec = CurveRegistry.lookup(curveName)
            val ecParameterSpec = CurveParameterSpec(curveSpec.curve, curveSpec.generator, curveSpec.order)
            val keySpec = ECPublicKeySpec(point, ecParameterSpec)
            keyFactory.generatePublic(keySpec) as ECPublicKey
        } catch (e: NoSuchAlgorithmException) {
            android.util.Log.e(
                "OpenIdSignKeyResolver",
                "failed to generate EC Public Key from JWK: $targetJwk",
                e,
            )
            null
        } catch (e: InvalidKeySpecException) {
            android.util.Log.e(
                "OpenIdSignKeyResolver",
                "failed to generate EC Public Key from JWK: $targetJwk",
                e,
            )
            null
        }
    }

    override fun resolveSigningKey(header: JwsHeader<*>, plaintext: String?): Key? =
        getLineSigningKey(header)

    /**
     * Ignores i and returns the single wrapped item for every index.
     */
    override fun get(i: Int): IndexedItem = target as IndexedItem

    companion object {
        /**
         * Joins two parts with fixed markers: formatKey("a", "b") gives "a|T|b|*". A null part
         * appears as the text "null".
         */
        @JvmStatic
        fun formatKey(
            first: String?,
            second: String?,
        ): String = "$first|T|$second|*"

        /**
         * Classifies a class name by prefix. Null or empty counts as in-app, an include prefix
         * wins over an exclude prefix, and null means neither list matched.
         */
        @JvmStatic
        fun isInApp(
            value: String?,
            inAppIncludes: List<String>,
            inAppExcludes: List<String>,
        ): Boolean? {
            if (value.isNullOrEmpty()) {
                return true
            }

            for (prefix in inAppIncludes) {
                if (value.startsWith(prefix)) {
                    return true
                }
            }

            // Excludes are checked only after no include matched. With includes ["app."] and
            // excludes ["app.internal."], the name "app.internal.X" still returns true.
            for (prefix in inAppExcludes) {
                if (value.startsWith(prefix)) {
                    return false
                }
            }

            return null
        }

        /**
         * Measures the item at index with the context's current child constraints and orientation.
         */
        @JvmStatic
        fun measureItem(
            adapter: TypedAdapter,
            index: Int,
        ): androidx.compose.foundation.lazy.layout.U_2 {
            val context = adapter.target as LazyMeasureContext
            val snapshot = LogHelper.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            val nonObservable = LogHelper.makeCurrentNonObservable(snapshot)
            // Read the layout info without registering a state read.
            val layoutInfo =
                try {
                    context.resultState.value as LayoutInfo
                } finally {
                    // Runs in finally, so the previous read observer is restored even when the
                    // cast to LayoutInfo throws.
                    LogHelper.restoreNonObservable(snapshot, nonObservable, readObserver)
                }
            val childConstraints = layoutInfo.childConstraints
            val isVertical = context.isVertical
            val content = IndexedContent(index, layoutInfo)
            // The item is measured through the item provider, using an IndexedContent built from
            // the same index and layout info.
            return context.itemProvider.getAndMeasure(index, childConstraints, isVertical, content)
        }
    }
}
