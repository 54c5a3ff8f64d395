/*
 * Multi-purpose holder: a kind tag plus two untyped slots, primary and secondary, and a flag. Each
 * constructor fills these for one role, and each method casts the slots to the types its role
 * expects. The roles include a substitute-logger factory, a request tracker, a back-handling
 * channel with its launched job, selection layout and cursor helpers, JSON readers for event files
 * and item headers, a properties-file loader, a JSON attribute bag, a selector waker and a
 * listener queue drained with a Task. A method called on a holder built for another role fails on
 * its cast.
 */
package sentry.envelope

import app.adjust.SelectionAdjustment
import app.backcallbacks.BackCallback
import app.backhandling.BackLaunchBlock
import kotlinx.coroutines.channels.BufferOverflow
import app.channels.BufferedChannel
import app.channelutil.ChannelFactory
import app.completion.CompletionListener
import app.core.PointerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as LaunchedJob
import app.coroutines.Launcher
import logging.Logger
import app.handles.HandleMode
import app.input.InputHandler
import app.layout.Coordinates
import org.slf4j.Logger as LogSink
import app.logimpl.SubstituteLogger
import io.sentry.d_2 as InstanceMeta
import app.optout.OptOutType
import inapp2.TaggedPayload
import app.pointer.PointerChange
import app.pointer.PointerIds
import app.requests.TrackedRequest
import app.selection.CrossStatus
import app.selection.SelectableInfo
import app.selection.SelectionLayoutSource
import app.selection.SelectionManager
import app.state.StateListener
import app.strings.StringUtils
import style.Background
import style.Border
import app.text.TextRange
import com.google.android.gms.tasks.Task
import io.sentry.F0_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.Z_2
import io.sentry.android.core.a0_2
import io.sentry.vendor.gson.stream.JsonToken
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.channels.spi.AbstractSelector
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Collections
import java.util.Properties
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.slf4j.ILoggerFactory

class TypedHolder : ILoggerFactory {
    /**
     * Constructors fix it (3 payload/status, 14 opt-out, 2 pointer input, 10 Sentry options, 9
     * back handling, 6 selection layout, 7 selection manager); toString chooses its text for 1, 4
     * and 6.
     */
    @JvmField
    val kind: Int

    /**
     * Its type follows the role: a logger map for kind 12, a lock for 13, a JSONObject for 15, a
     * weak-keyed set for other plain kinds, Sentry options, a channel, a range or a path.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Companion slot: the substitute-logger queue, a tracked list, the launched job, a
     * SelectableInfo, a SelectionManager, a logger, a semaphore or the listener deque.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Its meaning follows the role: the substitute-logger setting, isPaused in toString, a busy
     * guard in wakeUp and drainQueue, or whether flush should still apply the stored range.
     */
    @JvmField
    var flag: Boolean = false

    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.flag = flag
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.flag = flag
    }

    constructor(payload: String, status: String, flag: Boolean) {
        this.kind = 3
        this.flag = flag
        this.primary = payload
        this.secondary = status
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 12, 13 and 15 get role-specific slots. Every other kind gets a weak-keyed set and
        // a list, which is the pair removeItem works on. Kind 13 leaves secondary null until
        // enqueue creates the deque.
        when (kind) {
            12 -> {
                this.flag = false
                this.primary = HashMap<Any?, Any?>()
                this.secondary = LinkedBlockingQueue<Any?>()
            }
            13 -> {
                this.primary = Any()
            }
            15 -> {
                this.primary = JSONObject()
                this.secondary = JSONObject()
                this.flag = true
            }
            else -> {
                this.primary = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                this.secondary = ArrayList<Any?>()
            }
        }
    }

    constructor(instanceMeta: InstanceMeta, optOutType: OptOutType, flag: Boolean) {
        this.kind = 14
        this.primary = instanceMeta
        this.secondary = optOutType
        this.flag = flag
    }

    constructor(handler: InputHandler?, event: PointerEvent?) {
        this.kind = 2
        this.primary = handler
        this.secondary = event
    }

    constructor(options: SentryAndroidOptions?) {
        this.kind = 10
        this.secondary = ArrayList<Any?>()
        this.flag = false
        this.primary = options
    }

    constructor(scope: CoroutineScope?, flag: Boolean, function: Function2<Any?, Any?, Any?>?, callback: BackCallback?) {
        this.kind = 9
        this.flag = flag
        // The channel is stored before the launch, so the block, which is handed this holder,
        // finds primary already set.
        this.primary = ChannelFactory.create(-2, 4, BufferOverflow.SUSPEND)
        this.secondary = Launcher.launch(scope, null, null, BackLaunchBlock(callback, function, this, null), 3)
    }

    constructor(flag: Boolean, primary: SelectionLayoutSource?, secondary: SelectableInfo?) {
        this.kind = 6
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
    }

    constructor(listener: SelectionManager?) {
        this.kind = 7
        this.secondary = listener
        this.flag = true
    }

    /**
     * Returns whether the first change whose id matches section is pressed; no match gives false.
     */
    fun hasFlagAt(section: Long): Boolean {
        val sectionModels = (secondary as PointerEvent).changes as ArrayList<*>
        var target: PointerChange? = null
        for (model in sectionModels) {
            if (PointerIds.same((model as PointerChange).id, section)) {
                target = model
                break
            }
        }
        return target?.pressed ?: false
    }

    /**
     * Synchronized, so one name never maps to two loggers. A new SubstituteLogger shares the queue
     * and flag; later calls with the same name, null included, return the cached one.
     */
    @Synchronized
    override fun getLogger(name: String?): LogSink {
        var logger = (primary as HashMap<String?, SubstituteLogger>)[name]
        if (logger == null) {
            logger = SubstituteLogger(name, secondary as LinkedBlockingQueue<*>?, flag)
            (primary as HashMap<String?, SubstituteLogger>)[name] = logger
        }
        return logger
    }

    /**
     * Closes or cancels the channel with an "onBack cancelled" cause, then cancels the launched
     * job; it relies on the slots set by the kind-9 constructor.
     */
    fun cancelPending() {
        (primary as BufferedChannel).closeOrCancel(CancellationException("onBack cancelled"), true)
        (secondary as LaunchedJob).cancel(null)
    }

    /**
     * A null request counts as removed. The set removal runs first, and the list removal sits left
     * of || so it always runs too. An entry held by either container is therefore cleared and
     * reported true.
     */
    fun removeItem(descriptor: TrackedRequest?): Boolean {
        if (descriptor == null) return true
        val removedFromSet = (primary as MutableSet<*>).remove(descriptor)
        val removedFromList = (secondary as ArrayList<*>).remove(descriptor) || removedFromSet
        if (removedFromList) {
            descriptor.clear()
        }
        return removedFromList
    }

    /**
     * Reads top-level names until both platform and timestamp are known, skipping every other
     * value. It returns an entry for the file only for platform "native" with a timestamp. Any
     * failure is logged at DEBUG and gives null.
     */
    fun readNativeEvent(input: BufferedInputStream, size: Int, file: File): a0_2? {
        val options = primary as SentryAndroidOptions
        var result: a0_2? = null
        try {
            Z_2(input, size).use { rateLimitedStream ->
                InputStreamReader(rateLimitedStream, StandardCharsets.UTF_8).use { reader ->
                    val jsonReader = F0_2(reader)
                    val token = jsonReader.d
                    jsonReader.beginObject()
                    var platform: String? = null
                    var timestamp: java.util.Date? = null
                    while (token.peek() == JsonToken.NAME) {
                        val name = token.nextName()
                        when (name) {
                            "platform" -> platform = jsonReader.D()
                            "timestamp" -> timestamp = jsonReader.R(options.logger)
                            else -> jsonReader.skipValue()
                        }
                        // Stopping here leaves the rest of the object unread once both fields are
                        // known.
                        if (platform != null && timestamp != null) break
                    }
                    if ("native" == platform && timestamp != null) {
                        result = a0_2(file, timestamp.time)
                    }
                }
            }
        } catch (t: Throwable) {
            options.logger.log(SentryLevel.DEBUG, t, "Error parsing event JSON from: %s", file.name)
        }
        return result
    }

    /**
     * Example: start 3 and end 7 give NOT_CROSSED, start 7 and end 3 give CROSSED, and equal
     * offsets give COLLAPSED.
     */
    fun getCrossState(): CrossStatus {
        val info = secondary as SelectableInfo
        val mid = info.startOffset
        val center = info.endOffset
        return when {
            mid < center -> CrossStatus.NOT_CROSSED
            mid > center -> CrossStatus.CROSSED
            else -> CrossStatus.COLLAPSED
        }
    }

    /**
     * Trims the path and loads it only if it is a readable regular file. A missing or non-file
     * path is logged only when flag is set, while an unreadable file is always logged. Both cases
     * return null, as does any exception, which is logged with its cause.
     */
    fun loadProperties(): Properties? {
        val logger = secondary as ILogger?
        val path = primary as String?
        return try {
            val file = File(path!!.trim())
            if (file.isFile && file.canRead()) {
                BufferedInputStream(FileInputStream(file)).use { stream ->
                    Properties().apply { load(stream) }
                }
            } else {
                when {
                    !file.isFile -> {
                        if (flag) logger!!.log(SentryLevel.ERROR, "Failed to load Sentry configuration since it is not a file or does not exist: %s", path)
                    }
                    !file.canRead() -> {
                        logger!!.log(SentryLevel.ERROR, "Failed to load Sentry configuration since it is not readable: %s", path)
                    }
                }
                null
            }
        } catch (t: Throwable) {
            logger!!.log(SentryLevel.ERROR, t, "Failed to load Sentry configuration from file: %s", path)
            null
        }
    }

    /**
     * Applies the stored range only while flag is still true; moveCursor clears flag once the
     * adjusted cursor leaves that range.
     */
    fun flush() {
        if (flag) {
            SelectionManager.applySelection(secondary as SelectionManager?, primary as TextRange?)
        }
    }

    /**
     * Parses the header as UTF-8 JSON and stops once type and a non-negative length are both seen.
     * Without a length it returns null even if type is present, while a length without a type
     * gives a payload with a null type. A null header or bad JSON is logged at DEBUG and gives
     * null.
     */
    fun parseItemHeader(rawHeader: String?): TaggedPayload? {
        return try {
            val charset = StandardCharsets.UTF_8
            InputStreamReader(
                ByteArrayInputStream(rawHeader!!.toByteArray(charset)),
                charset
            ).use { reader ->
                val jsonReader = F0_2(reader)
                val token = jsonReader.d
                jsonReader.beginObject()
                var type: String? = null
                var length: Int = -1
                while (token.peek() == JsonToken.NAME) {
                    val name = token.nextName()
                    when (name) {
                        "type" -> type = jsonReader.D()
                        "length" -> length = jsonReader.nextInt()
                        else -> jsonReader.skipValue()
                    }
                    if (type != null && length >= 0) break
                }
                if (length >= 0) TaggedPayload(type, length, 4, false) else null
            }
        } catch (t: Throwable) {
            (primary as SentryAndroidOptions).logger.log(SentryLevel.DEBUG, t, "Error parsing item header")
            null
        }
    }

    fun putAttribute(value: Any, key: String) {
        try {
            // Key moe_non_interactive with Int 1 is not stored; it clears flag instead. Other keys
            // are trimmed before put, and any exception is logged, not thrown.
            if (key == "moe_non_interactive" && value is Int && value == 1) {
                flag = false
                return
            }
            (primary as JSONObject).put(key.trim(), value)
        } catch (t: Throwable) {
            Logger.log(1, t, null, { "putAttribute() : " }, 4)
        }
    }

    /**
     * Gets the adjusted position from the selection manager and clears flag when it differs from
     * the stored range. It sets Cursor mode for a collapsed result and Selection otherwise, then
     * returns the adjusted value.
     */
    fun moveCursor(sourceLayer: Coordinates?, position: Long, hint: Boolean, cache: SelectionAdjustment?): Long {
        val cursor = SelectionManager.adjustSelection(secondary as SelectionManager?, sourceLayer, position, hint, false, cache, false)
        if (!TextRange.sameRange(primary as TextRange?, cursor)) {
            flag = false
        }
        val kind = if (TextRange.isCollapsed(cursor)) HandleMode.Cursor else HandleMode.Selection
        (secondary as SelectionManager).setHandleMode(kind)
        return cursor
    }

    /**
     * Wakes the selector and, when a permit was taken, keeps waking it until the permit comes back
     * or 100 attempts have passed.
     */
    fun wakeUp() {
        val hasPermit = (secondary as Semaphore).tryAcquire()
        (primary as AbstractSelector).wakeup()

        // Without an immediate permit, the single wakeup above is all that is done.
        if (!hasPermit) return

        // Only one thread runs the retry loop; a concurrent caller sees flag set and returns.
        synchronized(this) {
            if (flag) return
            flag = true
        }

        try {
            var attempts = 0
            while (attempts < 100) {
                try {
                    // Each attempt waits up to 10 ms, so the loop spans about one second at most.
                    // An interrupt is swallowed and counts as a failed attempt.
                    if ((secondary as Semaphore).tryAcquire(10L, TimeUnit.MILLISECONDS)) {
                        return
                    }
                } catch (ignored: InterruptedException) {
                }
                (primary as AbstractSelector).wakeup()
                attempts++
            }
        } finally {
            // Resetting flag in finally lets a later call start the loop again after a return or
            // an exception.
            synchronized(this) {
                flag = false
            }
        }
    }

    /**
     * The deque is created lazily under the lock in primary, and listeners queue in arrival order.
     */
    fun enqueue(entry: CompletionListener?) {
        synchronized(primary!!) {
            if (secondary == null) {
                secondary = ArrayDeque<Any?>()
            }
            (secondary as ArrayDeque<CompletionListener?>).add(entry)
        }
    }

    /**
     * Flag marks a drain in progress, so a second caller, or a call before anything was enqueued,
     * returns at once. Each listener is polled under the lock but invoked outside it. Listeners
     * enqueued during the drain are run by the same loop, which clears flag when the deque is
     * empty.
     */
    fun drainQueue(payload: Task<*>?) {
        synchronized(primary!!) {
            if (secondary == null || flag) return
            flag = true
        }
        while (true) {
            val next = synchronized(primary!!) {
                (secondary as ArrayDeque<CompletionListener>).poll() ?: run {
                    flag = false
                    return
                }
            }
            next.onComplete(payload)
        }
    }

    override fun toString(): String {
        // Only kinds 1, 4 and 6 get custom text: the set size with flag as isPaused, background,
        // border and flag, or flag, crossing state and info.
        return when (kind) {
            1 -> StringUtils.appendEnding(
                StringBuilder().append(super.toString()).append("{numRequests=")
                    .append((primary as Set<*>).size).append(", isPaused="),
                flag, "}"
            )
            4 -> androidx.camera.camera2.internal.O_2.v(
                StringBuilder("BaseFocusedStateStyle(background=")
                    .append(primary as Background?).append(", border=").append(secondary as Border?)
                    .append(", hasStartFocus="),
                flag, ')'
            )
            6 -> "SingleSelectionLayout(isStartHandle=$flag, crossed=${getCrossState()}, info=\n\t${secondary as SelectableInfo?})"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun deactivate(holder: TypedHolder) {
            // Clears flag under the holder's own lock, and only if it was set.
            synchronized(holder) {
                if (holder.flag) {
                    holder.flag = false
                    // Listeners are only visited; nothing is called on them.
                    for (listener in holder.secondary as CopyOnWriteArraySet<StateListener?>) {
                    }
                }
            }
        }

        /**
         * skip may return 0 before the end, so the loop then reads one byte. A -1 raises
         * EOFException; otherwise that byte counts. Example: for 10, skip returning 4 then 0 and a
         * successful read leave 5.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun skipFully(input: BufferedInputStream, totalBytes: Long) {
            var remaining = totalBytes
            while (remaining > 0L) {
                val skipped = input.skip(remaining)
                if (skipped == 0L) {
                    if (input.read() == -1) {
                        throw EOFException("Unexpected end of stream while skipping bytes")
                    }
                    remaining -= 1L
                } else {
                    remaining -= skipped
                }
            }
        }
    }
}
