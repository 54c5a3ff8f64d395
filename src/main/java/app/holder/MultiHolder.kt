/*
 * Wraps one integer kind and two untyped slots so that a single class can stand in for many small
 * adapters. Each constructor sets the kind and fills primary and secondary with a particular pair
 * of objects. Each method then casts the slots to the types it expects, so a method works only on
 * a holder built by the matching constructor; on any other holder the cast throws
 * ClassCastException. The pairings cover cursor and ContentValues mapping with a Context and an
 * SdkInstance (kind 19), a MediaCodec wrapper (kind 7) and a cross-process file lock (kind 4,
 * created by acquireLock and freed by releaseLock). They also cover text boundary scanning and
 * chunked byte decoding (kind 3) that carries leftover bytes between calls through the mutable
 * secondary slot.
 */
package app.holder

import app.cache.CacheConfig
import app.cachefile.CacheFile
import app.chain.ChainSource
import app.chain.ChainTable
import app.closeables.Closeables
import app.codec.CodecApi
import app.codec.FrameListenerAdapter
import app.collection.MultiValueMap
import app.collection.ObjectVector
import app.crypto.CryptoHolder
import app.dispatch.EventListener
import app.dispatch.TaskRunnable
import app.emoji.EditTextWatcher
import app.emoji.EditableFactory
import app.event.Callback
import app.flags.SettingsCallable
import app.frame.FrameListener
import app.http.CallAdapter
import app.http.HttpCall
import app.http.HttpDispatcher
import app.inapp4.CodecTracker
import app.inapp4.InAppManager
import app.inapp4.TaggedHandler
import app.inject.Source
import app.logging.Logger
import app.media.Checks
import app.media.Util
import app.pool.BufferPool
import app.boundary.BoundaryIterator
import app.provider.Factory
import app.records.Attribute
import app.records.BatchEntry
import app.records.DataPoint
import app.recovery.Sink
import sdk.SdkInstance
import app.sentry.DebugImageInfo
import app.settings.SettingsHolder
import app.settingsctl.SettingsCache
import app.settingsdata.Identity
import app.status.StatusResult
import app.streams.PooledByteStreams
import style.ViewStyle
import app.supply.Supplier
import app.support.KindedObject
import app.tasks.ResultListener
import app.tasks.ResultSource
import app.text.Handle
import app.transform.Transformer
import app.transport.Policy
import app.transport.ProviderChain
import app.transport.ProviderSource
import app.uptime.UptimeClock
import app.util.SdkStorageUtils
import app.util.StringFormatter
import app.util.TaskUtils
import app.wallclock.WallClock
import app.worker.StopWorkRunnable
import app.workcore.Processor
import app.workcore.WorkSpecId
import app.zone.TzComparator
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.runtime.b0_2
import androidx.recyclerview.widget.g0_2
import com.facebook.soloader.A_2
import com.facebook.soloader.u_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Task
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import io.sentry.util.g_2
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import org.json.JSONException
import org.json.JSONObject

class MultiHolder : Handle, CallAdapter, CodecApi, Sink, Factory, ResultSource, Source {

    /**
     * Set once by each constructor. Inside this class only toString reads it, to choose the
     * kind-11 text form.
     */
    @JvmField
    val kind: Int

    /**
     * Fixed after construction. secondary is the only slot that can change later, and only
     * decodeUtf8Chunk rewrites it.
     */
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    /**
     * Stores the slots in argument order. acquireLock uses this constructor with kind 4, the file
     * channel as primary and the lock as secondary, which is the layout releaseLock expects.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    fun getInputMethodManager(): InputMethodManager {
        // Only valid for the View constructor, where secondary is a lazy that looks up the service
        // from the view's context on first access. The NONE mode does no synchronization, so two
        // threads making the first call at once may both run the lookup.
        return (secondary as Lazy<InputMethodManager>).value
    }

    /**
     * Reads a key/value entry from the cursor.
     */
    fun cursorToEntity(cursor: Cursor): DebugImageInfo {
        // Columns are read by position: 0 id, 1 key, 2 value, 3 timestamp. The table layout must
        // keep that order for this reader to work.
        val id = cursor.getLong(0)
        val key = cursor.getString(1)
        val value = cursor.getString(2)

        val instance = secondary as SdkInstance
        SdkStorageUtils.saveEncryptedData(instance, primary as Context, value)
        val timestamp = cursor.getLong(3)

        // The fields are mapped as imageAddress = id, codeFile = key, codeId = value and imageEnd
        // = timestamp. entityToValues reads the same fields back, so both methods must change
        // together.
        return DebugImageInfo(id, timestamp, key, value)
    }

    /**
     * Converts a key/value entry into ContentValues for database insertion or update.
     */
    fun entityToValues(entity: DebugImageInfo): ContentValues {
        val values = ContentValues()

        // -1 means the entry has no id yet
        if (entity.imageAddress != -1L) {
            values.put("_id", entity.imageAddress)
        }

        // The cursor reader works by index rather than by name, so these column names only
        // round-trip if the table orders them _id, key, value, timestamp.
        values.put("key", entity.codeFile)

        val instance = secondary as SdkInstance

        val value = entity.codeId
        SdkStorageUtils.saveEncryptedDataWithCipher(instance, primary as Context, value)
        values.put("value", value)

        values.put("timestamp", entity.imageEnd)

        return values
    }


    /**
     * Reads an attribute from the cursor.
     */
    fun cursorToAttributeEntry(cursor: Cursor): Attribute {
        // Column 0 is skipped. Name, value, timestamp and type come from columns 1 to 4, matching
        // the four columns that attributeToValues writes.
        val name = cursor.getString(1)
        val value = cursor.getString(2)
        val instance = secondary as SdkInstance
        SdkStorageUtils.saveEncryptedData(instance, primary as Context, value)
        val timestamp = cursor.getLong(3)
        val type = cursor.getString(4)

        return Attribute(name, value, timestamp, type)
    }

    /**
     * Converts an attribute into ContentValues for database insertion or update.
     */
    fun attributeToValues(attribute: Attribute): ContentValues {
        val values = ContentValues()

        // No _id is ever written here, unlike the other writers, so an attribute's row id is never
        // set from the Attribute object.
        values.put("name", attribute.name)
        val value = attribute.value

        val instance = secondary as SdkInstance

        SdkStorageUtils.saveEncryptedDataWithCipher(instance, primary as Context, value)

        values.put("value", value)
        values.put("last_tracked_time", attribute.lastTrackedTime)
        values.put("datatype", attribute.dataType)

        return values
    }

    /**
     * Reads a batch entry from the cursor.
     */
    @Throws(JSONException::class)
    fun cursorToBatchEntry(cursor: Cursor): BatchEntry {
        val id = cursor.getLong(0)

        // Column 1 holds the batch as JSON text. If it is malformed, the JSONObject constructor
        // throws JSONException out of this method.
        val batchJsonString = cursor.getString(1)

        val instance = secondary as SdkInstance
        SdkStorageUtils.saveEncryptedData(instance, primary as Context, batchJsonString)
        val batchData = JSONObject(batchJsonString)
        val retryCount = cursor.getInt(2)
        // A null retry reason becomes the text "[]", so the BatchEntry never receives null here.
        val retryReason = cursor.getString(3) ?: "[]"

        return BatchEntry(id, batchData, retryCount, retryReason)
    }

    /**
     * Converts a batch entry into ContentValues for database insertion or update.
     */
    fun batchEntryToValues(batchEntity: BatchEntry): ContentValues {
        val values = ContentValues()

        // -1 means the entry has no id yet
        if (batchEntity.id != -1L) {
            values.put("_id", batchEntity.id)
        }

        // toString turns the JSON object into the same text form that cursorToBatchEntry parses
        // back.
        val batchString = batchEntity.data.toString()
        val instance = secondary as SdkInstance

        SdkStorageUtils.saveEncryptedDataWithCipher(instance, primary as Context, batchString)
        values.put("batch_data", batchString)
        values.put("retry_count", batchEntity.retryCount)
        values.put("retry_reason", batchEntity.retryReason)

        return values
    }

    /**
     * Reads a data point from the cursor.
     */
    fun cursorToDataPoint(cursor: Cursor): DataPoint {
        // Column order is 0 id, 1 timestamp, 2 details. Note that the DataPoint constructor takes
        // details first.
        val id = cursor.getLong(0)
        val timestamp = cursor.getLong(1)
        val jsonString = cursor.getString(2)

        val instance = secondary as SdkInstance
        SdkStorageUtils.saveEncryptedData(instance, primary as Context, jsonString)

        return DataPoint(jsonString, id, timestamp)
    }

    /**
     * Converts a data point into ContentValues for database insertion or update.
     */
    fun dataPointToValues(dataPoint: DataPoint): ContentValues {
        val values = ContentValues()

        // -1 means the entry has no id yet
        if (dataPoint.id != -1L) {
            values.put("_id", dataPoint.id)
        }

        // The time is stored under "gtime". The reader fetches it as column 1, not by name.
        values.put("gtime", dataPoint.time)

        val instance = secondary as SdkInstance
        val details = dataPoint.details
        SdkStorageUtils.saveEncryptedDataWithCipher(instance, primary as Context, details)
        values.put("details", details)

        return values
    }


    /**
     * Reads a device attribute from the cursor.
     */
    fun cursorToDeviceAttribute(cursor: Cursor): TaggedHandler {
        // Only columns 1 and 2 are used, for the name and the value. The row id is not carried
        // into the pair.
        val name = cursor.getString(1)
        val value = cursor.getString(2)
        val instance = secondary as SdkInstance
        SdkStorageUtils.saveEncryptedData(instance, primary as Context, value)


        return TaggedHandler(name, value)
    }

    /**
     * Converts a device attribute into ContentValues for database insertion or update.
     */
    fun deviceAttributeToValues(deviceAttribute: TaggedHandler): ContentValues {
        val values = ContentValues()

        // Both halves of the pair are cast to String?, so a pair holding any other type throws
        // ClassCastException here.
        values.put("attribute_name", deviceAttribute.first as String?)
        val value = deviceAttribute.second as String?
        val instance = secondary as SdkInstance
        SdkStorageUtils.saveEncryptedDataWithCipher(instance, primary as Context, value)
        values.put("attribute_value", value)

        return values
    }

    fun releaseLock() {
        // Releases the lock first and then closes its channel. An IOException is logged and
        // swallowed; if release() itself throws, close() is not reached in this call.
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    override fun adapt(call: HttpCall): Any {
        // With no executor the call is returned unchanged. Otherwise it is wrapped together with
        // the executor in an HttpDispatcher.
        val executor = (secondary as Executor?) ?: return call
        return HttpDispatcher(executor, call)
    }

    /**
     * Builds a StopWorkRunnable for the processor in primary, passing the work id, false and the
     * index, and hands it to the executor in secondary to run.
     */
    fun enqueueStopWork(workSpecId: WorkSpecId, index: Int) {
        (secondary as InAppManager).execute2(StopWorkRunnable((primary as Processor), workSpecId, false, index))
    }

    /**
     * Steps forward one boundary at a time and returns the first boundary whose character is not
     * whitespace. For "a  b" with a boundary at every character, starting at 0 it visits 1 (space)
     * and 2 (space), then returns 3 for 'b'. Reaching the end of the text or getting -1 from the
     * iterator yields -1.
     */
    override fun findNextNonSpace(index: Int): Int {
        var position = index
        while (true) {
            position = (secondary as BoundaryIterator).nextBoundary(position)
            if (-1 == position) {
                return -1
            }
            val text = primary as CharSequence
            if (position == text.length) {
                break
            } else if (!Character.isWhitespace(text[position])) {
                return position
            }
        }
        return -1
    }

    /**
     * Steps forward at least once, then keeps going while the character just before the boundary
     * is whitespace. For "a  b" from 1 it visits 2 and 3, whose preceding characters are spaces,
     * then returns 4. -1 from the iterator ends the search with -1.
     */
    override fun skipSpacesBehind(index: Int): Int {
        var position = index
        do {
            position = (secondary as BoundaryIterator).nextBoundary(position)
            if (-1 == position) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[position - 1]))
        return position
    }

    /**
     * The buffer offset is always 0, and x is passed to the codec as the flags argument.
     */
    override fun queueSecureInput(
        index: Int,
        cryptoHolder: CryptoHolder,
        presentationTimeUs: Long,
        x: Int,
    ) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoHolder.info as MediaCodec.CryptoInfo, presentationTimeUs, x)
    }

    override fun setParameters(bundle: Bundle) {
        (primary as MediaCodec).setParameters(bundle)
    }

    /**
     * The arguments arrive as size, flags, time and are reordered into the codec's order of offset
     * 0, size, time, flags.
     */
    override fun queueInput(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    override fun checkBaseApkExists(error: UnsatisfiedLinkError, soSources: Array<A_2>): Boolean {
        val sourceDir = (primary as Context).applicationInfo.sourceDir
        if (!File(sourceDir).exists()) {
            val sb = StringFormatter.join("Base apk does not exist: ", sourceDir, ". ")
            (secondary as PooledByteStreams).appendDiagnostics(sb)
            throw u_2(sb.toString(), error)
        }
        Log.w("soloader.recovery.CheckBaseApkExists", "Base apk exists: " + sourceDir)
        return false
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * Passing false releases the buffer without rendering it.
     */
    override fun releaseOutputBuffer2(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun get(): Any? {
        val wallClock = WallClock(1)
        val uptimeClock = UptimeClock(1)
        val policy = Policy.DEFAULT
        val source = (primary as Supplier).get()
        return ProviderChain(wallClock, uptimeClock, policy, source as ProviderSource, secondary as Provider<*>)
    }

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).getOutputFormat()
    }

    override fun dequeueInputBufferIndex(): Int {
        // A timeout of 0 makes the codec return at once. The caller then gets a buffer index or
        // the codec's negative status code instead of waiting.
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Walks backward and returns the first boundary whose preceding character is not whitespace.
     * Reaching boundary 0 returns -1, because no character lies before it.
     */
    override fun findPrevNonSpace(index: Int): Int {
        var position = index
        do {
            position = (secondary as BoundaryIterator).previousBoundary(position)
            if (-1 == position || 0 == position) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[position - 1]))
        return position
    }

    /**
     * Caches the freshly fetched settings, stores the instance identifier and publishes the settings.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(input: Any?): Task<*> {
        // Submits the settings fetch to the worker executor and blocks on get(), so the calling
        // thread waits. Interruption or a failed fetch leaves this method as the declared
        // exceptions. A null result skips caching and publishing entirely.
        val settingsJson = (primary as SettingsHolder).workers.executor.submit(SettingsCallable(8, this)).get()
        if (settingsJson != null) {
            val controller = secondary as SettingsCache
            val settings = (controller.transformer as Transformer).parse(settingsJson)
            val expiresAt = settings.expiresAt
            val cacheFile = controller.cacheFile as CacheFile
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var writer: FileWriter? = null
            try {
                // expires_at is added to the JSON before writing, so the cached file carries the
                // expiry computed from the parsed settings.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.file as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                Closeables.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsCache.logSettings("Loaded settings: ", settingsJson)
            val instanceIdentifier = (controller.identity as Identity).instanceIdentifier
            val editor: SharedPreferences.Editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            editor.putString("existing_instance_identifier", instanceIdentifier)
            editor.apply()
            (controller.settingsRef as AtomicReference<Any?>).set(settings)
            ((controller.taskRef as AtomicReference<*>).get() as ResultListener).trySetResult(settings)
        }
        return TaskUtils.forResult(null)
    }

    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            // Repeats the non-blocking dequeue while the codec returns -3, so that value never
            // reaches the caller. Any other index or status is returned as is.
            index = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (index == -3)
        return index
    }

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    override fun releaseOutputBufferAt(index: Int, renderTimestampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    override fun skipSpacesAhead(index: Int): Int {
        // Walks backward and returns the first boundary whose own character is not whitespace. For
        // "a  b" starting at 4, the boundary at 3 ('b') is returned at once. -1 from the iterator
        // yields -1.
        var position = index
        do {
            position = (secondary as BoundaryIterator).previousBoundary(position)
            if (-1 == position) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[position]))
        return position
    }

    override fun setFrameRenderedListener(listener: FrameListener, handler: Handler?) {
        (primary as MediaCodec).setOnFrameRenderedListener(FrameListenerAdapter(this, listener, 1), handler)
    }

    override fun getInputBufferAt(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun release() {
        // Pairs with the codec-and-tracker constructor, which registered the codec with the
        // tracker on SDK 35 and later.
        val tracker = secondary as CodecTracker?
        val codec = primary as MediaCodec
        try {
            val sdkInt = Util.SDK_INT
            // stop() runs only on SDK 30 to 32. The finally block still unregisters and releases
            // the codec if stop() throws.
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop()
            }
        } finally {
            if (Util.SDK_INT >= 35 && tracker != null) {
                tracker.removeCodec(codec)
            }
            codec.release()
        }
    }

    override fun responseType(): Type {
        return primary as Type
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputBufferAt(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    override fun toString(): String {
        // Kind 11 holders, made by the content-and-style constructor, print their content and
        // style. All others use the default form.
        if (kind == 11) {
            return "InAppComponent(content=" + (primary as String?) + ", style=" + (secondary as ViewStyle?) + ")"
        } else {
            return super.toString()
        }
    }

    /**
     * Decodes the bytes, carrying up to three trailing bytes of an incomplete character over to the next call.
     */
    fun decodeUtf8Chunk(bytes: ByteArray, length: Int): String {
        var length = length
        // secondary holds bytes left undecoded by the previous call, or null when none remain.
        // Only the first length bytes of the input are used.
        val pending = secondary as ByteArray?
        var charBuffer: CharBuffer? = null
        var data: ByteArray
        if (pending != null) {
            val joined = ByteArray(pending.size + length)
            System.arraycopy(pending, 0, joined, 0, pending.size)
            System.arraycopy(bytes, 0, joined, pending.size, length)
            length += pending.size
            data = joined
        } else {
            data = bytes
        }

        var buffer = ByteBuffer.wrap(data, 0, length)
        var trimmed = 0
        var decoded = false

        // The decoder from the Charset constructor reports malformed input by throwing. Each
        // failure drops one more trailing byte, giving at most four attempts with 0 to 3 bytes
        // dropped.
        while (!decoded && trimmed < 4) {
            try {
                charBuffer = (primary as CharsetDecoder).decode(buffer)
                decoded = true
            } catch (e: CharacterCodingException) {
                ++trimmed
                buffer = ByteBuffer.wrap(data, 0, length - trimmed)
            }
        }

        // The dropped bytes are kept for the next call. For example, if a chunk ends with the
        // first byte of a two-byte character, the first attempt fails, the second succeeds with
        // trimmed = 1, and that byte is prepended to the next chunk.
        if (decoded && trimmed > 0) {
            val rest = ByteArray(trimmed)
            System.arraycopy(data, length - trimmed, rest, 0, trimmed)
            secondary = rest
        } else {
            secondary = null
        }

        var result = ""
        // When all four attempts fail, the carry-over has already been cleared, so the whole chunk
        // is discarded and the empty string returned.
        if (!decoded) {
            Logger.warn("ReactNative", "failed to decode string from byte array")
            return ""
        }
        if (charBuffer != null) {
            result = String(charBuffer.array(), 0, charBuffer.length)
        }
        return result
    }

    /**
     * Fails with a cast error when the map holds values for the key.
     */
    fun verifyMultiValue(key: b0_2) {
        // A key with no entry, or an entry holding an empty vector, returns without any error.
        val found = (secondary as MultiValueMap).get(key)
        if (found != null) {
            if (found !is ObjectVector) {
                throw ClassCastException()
            }
            val content = found.content
            if (found.size > 0) {
                if (content[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                }
                throw ClassCastException()
            }
        }
    }

    fun postCallback(callback: Callback) {
        // A holder with no handler drops the callback silently. The handler-and-listener
        // constructor leaves the handler null whenever the listener is null.
        val handler = (primary as Handler?)
        if (handler != null) {
            handler.post(TaskRunnable(23, this, callback))
        }
    }

    /**
     * Fails the pending tasks with the status; without [all] only entries marked true are notified.
     */
    fun notifyListeners(all: Boolean, status: Status) {
        // Both maps are copied under their own locks, and the loops then run over the copies.
        // Entries added or removed during notification therefore don't affect this pass.
        val pendingCalls = synchronized(primary as Map<*, *>) {
            HashMap<Any?, Any?>(primary)
        }
        val pendingTasks = synchronized(secondary as Map<*, *>) {
            HashMap<Any?, Any?>(secondary as Map<*, *>)
        }
        for ((key, value) in pendingCalls) {
            if (all || value as Boolean) {
                key!!
                throw ClassCastException()
            }
        }
        // Each pending task gets the status as an error when all is true, or when its entry is
        // marked true.
        for ((key, value) in pendingTasks) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as ResultListener).trySetError(StatusResult(status))
        }
    }

    /**
     * Same layout as the first constructor, but the arguments take secondary before primary. The
     * Boolean only separates the two signatures and is not stored.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, marker: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kinds 16, 20 and 25 fill both slots with fresh objects. Every other kind gets two
            // synchronized weak-key maps, whose entries disappear once their keys are no longer
            // strongly reachable.
            16 -> {
                primary = MultiValueMap()
                secondary = MultiValueMap()
            }
            20 -> {
                primary = g_2(11)
                secondary = g0_2(16)
            }
            25 -> {
                // Both lists start with room for 1024 ids. The first list begins with one fixed id
                // ahead of every provider's ids.
                val zoneIds = ArrayList<net.time4j.tz.f_2>(1024)
                val extendedZoneIds = ArrayList<net.time4j.tz.f_2>(1024)
                zoneIds.add(net.time4j.tz.m_2.w)
                for (entry in (net.time4j.tz.i_2.q0 as Map<*, *>).entries) {
                    val provider = entry.value as net.time4j.tz.o_2
                    val fallback = net.time4j.tz.i_2.Z
                    // The fallback provider is skipped unless m0 is that same fallback.
                    if (provider === fallback && net.time4j.tz.i_2.m0 !== fallback) {
                        continue
                    }
                    for (id in provider.a()) {
                        val zoneId = net.time4j.tz.i_2.c(id)
                        // The contains checks keep each id in a list only once. The second list
                        // also takes the ids from each provider's b() map keys.
                        if (!zoneIds.contains(zoneId)) {
                            zoneIds.add(zoneId)
                        }
                    }
                    extendedZoneIds.addAll(zoneIds)
                    for (id in (provider.b() as Map<String, *>).keys) {
                        val zoneId = net.time4j.tz.i_2.c(id)
                        if (!extendedZoneIds.contains(zoneId)) {
                            extendedZoneIds.add(zoneId)
                        }
                    }
                }
                val comparator: TzComparator = net.time4j.tz.i_2.e
                // Both lists are sorted with the same comparator and then wrapped read-only, so
                // the slots can't be changed through them.
                Collections.sort(zoneIds, comparator)
                Collections.sort(extendedZoneIds, comparator)
                primary = Collections.unmodifiableList(zoneIds)
                secondary = Collections.unmodifiableList(extendedZoneIds)
            }
            else -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
        }
    }

    constructor(service: AppMeasurementDynamiteService, proxy: d3_2) {
        // Kind 24 keeps the service in secondary and the proxy in primary.
        kind = 24
        secondary = service
        primary = proxy
    }

    constructor(pool: BufferPool, pooledByteStreams: PooledByteStreams) {
        // Kind 13 pairs the buffer pool in primary with the stream helper in secondary.
        kind = 13
        primary = pool
        secondary = pooledByteStreams
    }

    constructor(charset: Charset) {
        kind = 3
        // Only the decoder is stored. secondary starts null, so the first decodeUtf8Chunk call has
        // no carried-over bytes.
        val decoder = charset.newDecoder()
        primary = decoder
    }

    constructor(content: String?, style: ViewStyle) {
        // Kind 11 is the one form that toString prints with its content and style.
        kind = 11
        primary = content
        secondary = style
    }

    constructor(header: SentryEnvelopeHeader?, items: List<*>?) {
        kind = 22
        // Both the header and the item list are checked for null, with these messages, before they
        // are stored.
        io.sentry.util.Objects.requireNonNull(header, "SentryEnvelopeHeader is required.")
        primary = header
        io.sentry.util.Objects.requireNonNull(items, "SentryEnvelope items are required.")
        secondary = items
    }

    constructor(config: CacheConfig) {
        kind = 15
        // Kind 15 keeps the config in primary and a synchronized hash map in secondary, so
        // concurrent callers can share the map.
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = config
    }

    constructor(eventId: SentryId?, sdkVersion: SdkVersion?, item: SentryEnvelopeItem?) {
        kind = 22
        // Builds the header from the event id and SDK version, with null as the third argument.
        // The single item goes into a one-element list.
        primary = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val items = ArrayList<SentryEnvelopeItem?>(1)
        items.add(item)
        secondary = items
    }

    constructor(processor: Processor, workTaskExecutor: InAppManager) {
        // Kind 23 is the layout that enqueueStopWork reads: processor in primary, executor in
        // secondary.
        kind = 23
        primary = processor
        secondary = workTaskExecutor
    }

    constructor(view: View) {
        kind = 0
        primary = view
        // The lazy captures primary, so the service is looked up from this view's context on first
        // use.
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            primary.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    constructor(context: Context, sdkInstance: SdkInstance) {
        // Kind 19 is the layout that every cursor and ContentValues method above reads: context in
        // primary, SDK instance in secondary.
        kind = 19
        primary = context
        secondary = sdkInstance
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 5 stores only the context. Any kind other than 5 or 10 stores the application
            // context together with a new KindedObject.
            5 -> {
                primary = context
            }
            10 -> {
                primary = context
                // Kind 10 keeps the context together with its default shared preferences.
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                secondary = defaultSharedPreferences
                context.packageName
                LinkedHashMap<Any?, Any?>()
            }
            else -> {
                val kindedObject = KindedObject(1)
                primary = context.applicationContext
                secondary = kindedObject
            }
        }
    }

    constructor(codec: MediaCodec, tracker: CodecTracker?) {
        kind = 7
        primary = codec
        secondary = tracker
        // On SDK 35 and later with a tracker, the codec is added to the loudness controller if
        // there is one. The codec joins the tracker's set only when there is no controller or the
        // add succeeds; checkState fails if the set already held it.
        if (Util.SDK_INT >= 35 && tracker != null) {
            val controller = tracker.loudnessController as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Checks.checkState((tracker.codecs as HashSet<Any?>).add(codec))
            }
        }
    }

    constructor(handler: Handler?, listener: EventListener?) {
        kind = 12
        // A listener given with a null handler throws NullPointerException here. A null listener
        // leaves the handler slot null whatever was passed.
        primary = if (listener != null) handler!! else null
        secondary = listener
    }

    constructor(editText: EditText) {
        kind = 21
        primary = editText
        val watcher = EditTextWatcher(editText)
        secondary = watcher
        // The watcher is attached before the editable factory is replaced on the field.
        editText.addTextChangedListener(watcher)
        // Double-checked creation under the shared lock, so all fields use one factory. If the
        // change-watcher class can't be loaded, the failure is ignored and the factory is still
        // installed.
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        EditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    EditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance)
    }

    constructor(source: ChainSource, values: IntArray) {
        kind = 1
        // Kind 1 stores a table built from the source in primary and the int array in secondary.
        primary = ChainTable.from(source)
        secondary = values
    }

    companion object {

        /**
         * Locks a file shared between processes; returns null when the lock can't be taken.
         */
        @JvmStatic
        fun acquireLock(context: Context): MultiHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                // All processes of the app use the same lock file in the files directory, and
                // channel.lock() blocks until no other process holds it.
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return MultiHolder(4, channel, lock)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are handled here. Any
                // other throwable is rethrown. OverlappingFileLockException arises when this
                // process already holds a lock on the file.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Whatever was obtained before the failure is released and closed, with errors
                // ignored, so a null return leaves nothing open.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }

}
