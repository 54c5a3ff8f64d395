/*
 * Wraps one payload whose type is fixed by an integer kind, so a single class can act as a bitmap
 * pool, JSON parser, HTTP callback, task source, cache-state flow, content-info builder, shortcut
 * builder and more. Each constructor picks the kind and builds or accepts the matching payload.
 * Every method then casts payload to the type it needs, so calling a method on a holder of another
 * kind fails with a cast exception. The nudge methods also read and change static state in
 * NudgeCache and InAppLifecycleHolder. The companion keeps one lazily created kind-24 holder for
 * reuse.
 */
package inapp2

import adapters.ProviderAdapter
import android.content.ClipData
import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.ContentInfo
import android.view.MenuItem
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.platform.AndroidComposeView
import apis.ApiLevel28Calls
import async.TaskSource
import caching.LruMap
import coil.compose.AsyncImagePainter
import collections.LongSparseMap
import com.facebook.react.uimanager.UIManagerHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import concurrency.TaskThreadFactory
import content.ContentInfoCalls
import datastore.CacheState
import datastore.CorruptionException
import datastore.CorruptionHandler
import datastore.DataState
import datastore.FinalState
import datastore.ReadErrorState
import datastore.UninitializedState
import logging.Logger as LogPrinter
import flow.MutableValueFlow
import flow.ValueFlows
import gestures.PointerEventResult
import app.util.Checks
import helpers.NudgeRenderer
import helpers.TextUnitPacker
import app.http.HttpCall
import app.http.HttpResponse
import app.http.HttpCallback
import http.ResponseFuture
import images.ImageTarget
import input.PointerInputEvent
import core.SdkInstanceManager as SdkInstances
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import keys.PooledKey
import listeners.SourceListener
import locus.LocusIdCalls
import locus.LocusKey
import logging.Logger
import memory.ResourcePool
import menu.MenuCallback
import app.menu.MenuModel
import configmeta.InAppConfigMeta
import nudges.NudgeCache
import nudges.NudgeCacheLogMessage
import options.CacheKeyUpdater
import org.json.JSONException
import org.json.JSONObject
import parsing.StreamParser
import people.PersonData
import platform.ApiLevel30Calls
import platform.PlatformSource
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerSnapshot
import providers.ValueProvider
import ranges.RangeUtils
import readers.TextParser
import requests.FragmentTreeNode
import requests.RequestFragment
import screenevents.TransitionProgressEvent
import screens.ScreenView
import shared.Arc
import shared.ContentInfoWrapper
import shortcuts.ShortcutData
import shortcuts.ShortcutInfoCalls
import shortcuts.ShortcutKeyFieldCalls
import tasks.NudgeTask
import threads.MainThread
import units.TextUnitTypes
import units.TextUnits

class TaggedHolder(@JvmField val kind: Int, @JvmField var payload: Any?) :
    ResourcePool, CacheKeyUpdater, OnCompleteListener<Any?>, HttpCallback, FragmentTreeNode, StreamParser,
    ImageTarget, CorruptionHandler, MenuCallback, androidx.core.view.c_2 {

    constructor(kind: Int) : this(kind, null) {
        // The primary constructor has already set payload to null, and this block replaces it. A
        // kind with no branch of its own falls into the else branch, which creates an
        // ActivityState.
        payload = when (kind) {
            3 -> LruMap(500L)
            6 -> ByteBuffer.allocate(4)
            13 -> ArrayDeque<Any>(0)
            16 -> LongSparseMap(null)
            19 -> TaskSource()
            22 -> TextParser(5)
            23 -> Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
            // Kind 24 keeps a null payload. This is the kind that obtain() stores in the shared
            // holder.
            24 -> null
            25 -> androidx.compose.runtime.b_2.y(false)
            26 -> ValueFlows.create(UninitializedState)
            else -> {
                val state = ActivityState(3)
                // Configuration orientations are never -1, so the first time handleActivityUpdate
                // sees a matching activity name, the stored orientation counts as different.
                state.orientation = -1
                state
            }
        }
    }
    constructor(source: PlatformSource, callback: SourceListener) : this(14, source)
    constructor(screen: ScreenView) : this(12, screen)
    constructor(provider: ValueProvider) : this(17, ProviderAdapter(13, provider))
    constructor(s: String) : this(11, Parcel.obtain()) {
        // The Base64 text is unmarshalled into a fresh Parcel. The position is then reset to 0 so
        // that readColor and readTextUnit start at the first written value.
        val decoded = Base64.decode(s, Base64.DEFAULT)
        (payload as Parcel).unmarshall(decoded, 0, decoded.size)
        (payload as Parcel).setDataPosition(0)
    }
    /**
     * Copies the fields of a platform ShortcutInfo into a kind-8 ShortcutData that buildShortcut
     * later checks and returns.
     */
    constructor(context: Context, info: ShortcutInfo) : this(8, ShortcutData()) {
        val data = payload as ShortcutData
        data.context = context
        data.id = info.id
        ShortcutInfoCalls.getPackage(info)
        val intents = info.intents
        // The intents array is copied, so later changes to the array returned by info do not reach
        // the ShortcutData. If info has no intents, the !! throws before any copy is made.
        data.intents = Arrays.copyOf(intents, intents!!.size)
        data.activity = info.activity
        data.label = info.shortLabel
        data.longLabel = info.longLabel
        data.disabledMessage = info.disabledMessage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ApiLevel28Calls.getDisabledReason(info)
        } else {
            ShortcutInfoCalls.isEnabled(info)
        }
        data.categories = info.categories
        val extras = info.extras
        val persons: Array<PersonData?>?
        if (extras != null && extras.containsKey("extraPersonCount")) {
            val personCount = extras.getInt("extraPersonCount")
            persons = arrayOfNulls(personCount)
            for (i in 0 until personCount) {
                val personBundle = extras.getPersistableBundle("extraPerson_" + (i + 1))!!
                val name = personBundle.getString("name")
                val uri = personBundle.getString("uri")
                val key = personBundle.getString("key")
                val isBot = personBundle.getBoolean("isBot")
                val isImportant = personBundle.getBoolean("isImportant")
                val person = PersonData()
                person.name = name
                person.icon = null
                person.uri = uri
                person.key = key
                person.isBot = isBot
                person.isImportant = isImportant
                persons[i] = person
            }
        } else {
            persons = null
        }
        data.persons = persons
        ShortcutInfoCalls.getUserHandle(info)
        ShortcutInfoCalls.getLastChangedTimestamp(info)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.R) {
            ApiLevel30Calls.isCached(info)
        }
        ShortcutInfoCalls.isDynamic(info)
        ShortcutInfoCalls.isPinned(info)
        ShortcutInfoCalls.isDeclaredInManifest(info)
        ShortcutInfoCalls.isImmutable(info)
        ShortcutInfoCalls.isEnabled(info)
        ShortcutKeyFieldCalls.hasKeyFieldsOnly(info)
        var locusId: LocusKey? = null
        // From API 29 the platform locus id is used, and an empty id throws
        // IllegalArgumentException. Below 29 the id comes from the extraLocusId extra, and a
        // missing extra leaves locusId null.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            if (info.locusId != null) {
                val platformLocusId = info.locusId
                Checks.notNull(platformLocusId, "locusId cannot be null")
                val id = LocusIdCalls.getId(platformLocusId)
                if (TextUtils.isEmpty(id)) {
                    throw IllegalArgumentException("id cannot be empty")
                }
                locusId = LocusKey(id)
            }
        } else {
            val currentExtras = info.extras
            if (currentExtras != null) {
                val id = currentExtras.getString("extraLocusId")
                if (id != null) {
                    locusId = LocusKey(id)
                }
            }
        }
        data.locusId = locusId
        (payload as ShortcutData).rank = info.rank
        (payload as ShortcutData).extras = info.extras
    }
    /**
     * The pool has no core threads and no upper bound, and idle threads end after 60 seconds. The
     * SynchronousQueue stores no tasks, so each submission goes to an idle thread or starts a new
     * one.
     */
    constructor(threadFactory: TaskThreadFactory) : this(18, ThreadPoolExecutor(
        0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
        SynchronousQueue(), threadFactory
    ))
    /**
     * The payload is a ContentInfo.Builder made from the clip and source. b, e and g set values on
     * it, and build() turns it into the result.
     */
    constructor(data: ClipData, source: Int) : this(29, ContentInfoCalls.newBuilder(data, source))
    constructor(produceNewData: Function1<*, *>) : this(27, produceNewData)
    /**
     * Builds a table of Arc rows, one row per interval between consecutive times. Each row has one
     * Arc per x,y pair of that interval's start point. For example, times of size 3 give 2 rows,
     * and start points of length 4 give 2 Arcs per row, each running from times[s] to times[s +
     * 1].
     */
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) : this(1, null) {
        val segmentCount = times.size - 1
        val arcs = arrayOfNulls<Array<Arc?>>(segmentCount)
        var lastMode = 1
        var arcMode = 1
        var segment = 0
        while (segment < segmentCount) {
            // Mode 3 alternates between the two arc directions; unknown modes keep the previous arc mode.
            when (modes[segment]) {
                // Modes 0, 4 and 5 set the arc mode without touching lastMode, so a later mode 3
                // still alternates from the last mode 1 or 2.
                0 -> arcMode = 3
                1 -> {
                    lastMode = 1
                    arcMode = lastMode
                }
                2 -> {
                    lastMode = 2
                    arcMode = lastMode
                }
                3 -> {
                    // Starting from lastMode 1, modes [3, 3] give arc modes 2 then 1.
                    lastMode = if (lastMode != 1) 1 else 2
                    arcMode = lastMode
                }
                4 -> arcMode = 4
                5 -> arcMode = 5
            }
            val from = points[segment]
            val next = segment + 1
            val to = points[next]
            val start = times[segment]
            val end = times[next]
            // For an even-length point array this is half its length: a length of 6 gives 3 arcs,
            // which read indices 0-1, 2-3 and 4-5.
            val arcCount = from.size / 2 + from.size % 2
            val row = arrayOfNulls<Arc>(arcCount)
            for (j in 0 until arcCount) {
                val k = j * 2
                row[j] = Arc(arcMode, start, end, from[k], from[k + 1], to[k], to[k + 1])
            }
            arcs[segment] = row
            segment = next
        }
        payload = arcs
    }

    /**
     * Checks the shortcut copied by the ShortcutInfo constructor. It throws
     * IllegalArgumentException when the label is empty or null, or when there are no intents.
     * Otherwise it returns the same ShortcutData object, not a copy.
     */
    fun buildShortcut(): ShortcutData {
        val data = payload as ShortcutData
        if (TextUtils.isEmpty(data.label)) {
            throw IllegalArgumentException("Shortcut must have a non-empty label")
        }
        val intents = data.intents
        if (intents == null || intents.isEmpty()) {
            throw IllegalArgumentException("Shortcut must have an intent")
        }
        return data
    }

    /**
     * Sets the extras of the wrapped ContentInfo.Builder. This only works on a holder built from
     * ClipData.
     */
    override fun b(bundle: Bundle?) {
        ContentInfoCalls.setExtras(payload as ContentInfo.Builder, bundle)
    }

    /**
     * Each call builds a new ContentInfo from the builder's current values and wraps it twice
     * before returning it.
     */
    override fun build(): androidx.core.view.f_2 {
        return androidx.core.view.f_2(ContentInfoWrapper((payload as ContentInfo.Builder).build()))
    }

    override fun e(uri: Uri?) {
        ContentInfoCalls.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    override fun g(flags: Int) {
        ContentInfoCalls.setFlags(payload as ContentInfo.Builder, flags)
    }

    /**
     * Passes the corruption exception to the function stored by the Function1 constructor and
     * returns whatever it yields as the replacement data.
     */
    override fun handleCorruption(ex: CorruptionException): Any? {
        @Suppress("UNCHECKED_CAST")
        return (payload as Function1<CorruptionException, Any?>).invoke(ex)
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // It always reports that the item was not handled.
        return false
    }

    /**
     * When the overflow menu is showing, the panel is reported closed and nothing else happens.
     * Otherwise onMenuOpened runs only if onPreparePanel accepts the menu.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val actionBar = payload as androidx.appcompat.app.L_2
        val overflowMenuShowing = actionBar.a.a.isOverflowMenuShowing()
        val callback = actionBar.b
        if (overflowMenuShowing) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(i: Int): Any {
        // The bitmap is 1 pixel wide and ceil(i / 2) pixels high. RGB_565 uses 2 bytes per pixel,
        // so i = 5 gives 3 pixels, which is 6 bytes. The identity set in payload tracks each
        // handed-out bitmap by reference, so release can remove exactly that object.
        val bitmap = Bitmap.createBitmap(1, Math.ceil(i / 2.0).toInt(), Bitmap.Config.RGB_565)
        (payload as MutableSet<Bitmap>).add(bitmap)
        return bitmap
    }

    @Suppress("UNCHECKED_CAST")
    override fun release(value: Any) {
        // The bitmap is removed from the tracking set before it is recycled. It must not be used
        // after this call.
        val bitmap = value as Bitmap
        (payload as MutableSet<Bitmap>).remove(bitmap)
        bitmap.recycle()
    }

    @Throws(IOException::class)
    override fun parse(stream: InputStream): Any {
        try {
            // The stream is read to text by the kind-22 TextParser and then parsed as one JSON
            // object. A JSONException is wrapped in IOException, so callers only deal with I/O
            // failures.
            return JSONObject((payload as TextParser).parse(stream))
        } catch (e: JSONException) {
            throw IOException(e)
        }
    }

    /**
     * Completes the waiting ResponseFuture with the response. onFailure completes the same future
     * with the error instead.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        (payload as ResponseFuture).complete(response)
    }

    override fun onFailure(call: HttpCall, e: Throwable) {
        (payload as ResponseFuture).completeExceptionally(e)
    }

    /**
     * A null value adds nothing to the digest, not even bs. Otherwise bs goes in first, followed
     * by the int as 4 big-endian bytes: 1 adds 00 00 00 01. The shared 4-byte buffer is locked and
     * rewound so concurrent calls cannot mix their bytes, and putInt always fits.
     */
    override fun update(bs: ByteArray, o: Any?, messageDigest: MessageDigest) {
        if (o == null) return
        messageDigest.update(bs)
        val intData = o as Int
        val buffer = payload as ByteBuffer
        synchronized(buffer) {
            buffer.position(0)
            val bytes = buffer.putInt(intData).array()
            messageDigest.update(bytes)
        }
    }

    /**
     * Clears the static current nudge that handleActivityUpdate re-renders, so nothing is redrawn
     * after this.
     */
    fun clearCurrentNudge() {
        LogPrinter.print(0, null, null, HolderLogMessage(this, 0), 7)
        NudgeCache.currentNudge = null
    }

    // Reads a packed colour; colour space ids from 16 upwards are shifted by one.
    fun readColor(): Long {
        // The low six bits hold the id and the rest is kept unchanged. A low part of 16 becomes
        // 17, while 15 is returned as read.
        val raw = (payload as Parcel).readLong()
        val mask = raw and 63L.inv()
        return if ((raw and 63L) >= 16L) mask or ((raw and 63L) + 1L) else raw
    }

    fun readTextUnit(): Long {
        val parcel = payload as Parcel
        val type = parcel.readByte()
        // Only the type byte is read first. A type other than 1 or 2 returns UNSPECIFIED without
        // reading a float, so the parcel advances by just that one byte.
        val unitType = if (type == 1.toByte()) {
            4294967296L
        } else if (type == 2.toByte()) {
            8589934592L
        } else {
            0L
        }
        if (TextUnitTypes.isSame(unitType, 0L)) {
            return TextUnits.UNSPECIFIED
        }
        return TextUnitPacker.pack(unitType, parcel.readFloat())
    }

    fun dispatchTransitionProgress(progress: Float, closing: Boolean, goingForward: Boolean) {
        // Progress is clamped before use. Exactly 0 gives intensity 1, exactly 1 gives 2, and
        // anything between gives 3. For example, 1.4 clamps to 1.0 and gives 2, while 0.5 gives 3.
        val clampedValue = RangeUtils.clamp(progress, 0.0f, 1.0f)
        val intensityValue = if (clampedValue == 0.0f) {
            1
        } else if (clampedValue == 1.0f) {
            2
        } else 3
        val intensity: Short = intensityValue.toShort()
        val screen = payload as ScreenView
        // If the screen has no event dispatcher, the event is dropped.
        screen.reactEventDispatcher?.dispatchEvent(
            TransitionProgressEvent(
                UIManagerHelper.getSurfaceId(screen),
                screen.id, clampedValue, closing, goingForward, intensity
            )
        )
    }

    fun currentState(): CacheState {
        // Reads the flow's latest value that tryUpdate has stored.
        return (payload as MutableValueFlow).value as CacheState
    }

    /**
     * Counts the latch down on any completion, whether the task succeeded, failed or was
     * cancelled, so a waiter wakes up in every case.
     */
    override fun onComplete(task: Task<Any?>) {
        (payload as CountDownLatch).countDown()
    }

    override fun onError(drawable: Drawable?) {
    }

    override fun onSuccess(drawable: Drawable) {
    }

    /**
     * Moves the image painter into its Loading state, passing null to Loading when no placeholder
     * drawable is given.
     */
    override fun onStart(drawable: Drawable?) {
        val imagePainter = payload as AsyncImagePainter
        val painter = if (drawable != null) imagePainter.j(drawable) else null
        imagePainter.k(AsyncImagePainter.State.Loading(painter))
    }

    @Suppress("UNCHECKED_CAST")
    fun handleActivityUpdate(redraw: Boolean) {
        LogPrinter.print(0, null, null, RedrawLogMessage(this, redraw, 1), 7)
        val activity = InAppLifecycleHolder.currentActivityOrNull()
        if (activity != null) {
            LogPrinter.print(0, null, null, HolderLogMessage(this, 1), 7)
            val activityName = activity.javaClass.name
            val sdkState = payload as ActivityState
            if (activityName == sdkState.activityName &&
                sdkState.orientation != activity.resources.configuration.orientation
            ) {
                LogPrinter.print(0, null, null, HolderLogMessage(this, 2), 7)
                LogPrinter.print(0, null, null, RedrawLogMessage(this, redraw, 0), 7)
                val activityIdNow = activity.javaClass.name
                if (redraw) {
                    val metas = NudgeCache.nudgesByActivity[activityIdNow] as List<InAppConfigMeta>?
                    if (metas != null) {
                        for (meta in metas) {
                            // The loop stops at the first meta whose instance cannot be found, so
                            // later metas in the list are not redrawn.
                            val instance = SdkInstances.getInstance(meta.instanceId) ?: break
                            val message = NudgeMetaLogMessage(this, meta, 0)
                            Logger.log(instance.logger, 0, null, null, message, 7)
                            InAppModuleFactory.controllerFor(instance).viewHandler.dismissNudge(activity, meta)
                            MainThread.post(NudgeTask(activity, instance, meta, 4))
                        }
                    }
                }
                val current = NudgeCache.currentNudge
                if (current != null) {
                    val instance = SdkInstances.getInstance(current.instanceId)
                    if (instance != null) {
                        if (redraw) {
                            InAppModuleFactory.controllerFor(instance).viewHandler.dismissNudge(activity, current)
                        }
                        NudgeRenderer.render(activity, instance, current)
                    }
                }
            }
            // The name and orientation are always recorded, so the next call compares against this
            // activity. Any failure here clears both nudge caches.
            try {
                val currentId = activity.javaClass.name
                if (currentId != sdkState.activityName) {
                    sdkState.activityName = currentId
                }
                sdkState.orientation = activity.resources.configuration.orientation
                LogPrinter.print(0, null, null, HolderLogMessage(this, 4), 7)
            } catch (e: Throwable) {
                LogPrinter.print(1, e, null, HolderLogMessage(this, 5), 4)
                NudgeCache.currentNudge = null
                NudgeCache.nudgesByActivity.clear()
            }
        }
    }

    /**
     * Turns raw pointer data into changes that carry both the current and previous uptime,
     * position and pressed state. The previous values come from payload, a cache keyed by pointer
     * id.
     */
    fun produce(inputEvent: PointerInputEvent, view: AndroidComposeView): PointerEventResult {
        val byId = inputEvent.pointers as ArrayList<*>
        val result = LongSparseMap(byId.size)
        val count = byId.size
        for (i in 0 until count) {
            val change = byId[i] as PointerEventData
            val cache = payload as LongSparseMap
            val previous = cache.get(change.id) as PointerSnapshot?
            val previousUptime: Long
            val previousPressed: Boolean
            val previousPosition: Long
            // A pointer not in the cache is treated as new: its previous uptime and position equal
            // its current ones, and it counts as not pressed before.
            if (previous == null) {
                previousUptime = change.uptime
                previousPosition = change.position
                previousPressed = false
            } else {
                // The screen position stored from the last event is passed through view.H before
                // it is used as the previous position.
                previousPosition = view.H(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousPressed = previous.down
            }
            val nextEv = PointerChange(
                change.id,
                change.uptime,
                change.position,
                change.down,
                change.pressure,
                previousUptime,
                previousPosition,
                previousPressed,
                change.type,
                change.historical,
                change.scrollDelta,
                change.originalEventPosition
            )
            result.put(nextEv, change.id)
            // Only pressed pointers stay cached. Releasing a pointer removes its entry, so the
            // next press with the same id starts as new.
            if (change.down) {
                cache.put(PointerSnapshot(change.uptime, change.positionOnScreen, change.down), change.id)
            } else {
                cache.remove(change.id)
            }
        }
        return PointerEventResult(result, inputEvent)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun offerKey(key: PooledKey) {
        // The key's references are cleared before it is queued, so pooled keys do not hold on to
        // old objects. The method synchronizes on the holder, which keeps concurrent offers apart.
        key.primary = null
        key.secondary = null
        (payload as ArrayDeque<Any>).offer(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeNudge(inAppConfigMeta: InAppConfigMeta) {
        try {
            LogPrinter.print(0, null, null, NudgeMetaLogMessage(this, inAppConfigMeta, 1), 7)
            val list = NudgeCache.nudgesByActivity[InAppLifecycleHolder.getActivityName()] as List<InAppConfigMeta>?
            if (list != null) {
                val found = list.find {
                    it.campaignId == inAppConfigMeta.campaignId
                } ?: return
                val activityName = InAppLifecycleHolder.getActivityName()
                LogPrinter.print(0, null, null, NudgeCacheLogMessage(activityName, found, 1), 7)
                val mutableList = NudgeCache.nudgesByActivity[activityName]
                mutableList?.remove(found)
            }
        } catch (e: Throwable) {
            LogPrinter.print(1, e, null, HolderLogMessage(this, 3), 4)
        }
    }

    override fun toString(): String {
        return when {
            // Only kind 15 adds its fragment to the default text, giving a form like
            // name@hash{fragment=...}.
            kind == 15 -> {
                val fragment = payload as RequestFragment
                super.toString() + '{'.toString() + "fragment=" + fragment + '}'.toString()
            }
            else -> super.toString()
        }
    }

    fun setCancelled() {
        // Cancelling a task that is already complete throws IllegalStateException.
        if ((payload as TaskSource).trySetCancelled()) return
        throw IllegalStateException("Cannot cancel a completed task.")
    }

    fun setError(error: Exception) {
        val task = payload as TaskSource
        // The task's lock is held while it is marked complete, its error is stored, waiters are
        // woken and continuations are run. An error arriving after completion throws only once the
        // lock is released.
        synchronized(task.lock) {
            if (!task.completed) {
                task.completed = true
                task.error = error
                (task.lock as java.lang.Object).notifyAll()
                task.runContinuations()
                return
            }
        }
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    fun setResult(result: Any?) {
        // Throws if the task already has a result, an error or a cancellation.
        if (!(payload as TaskSource).trySetResult(result)) {
            throw IllegalStateException("Cannot set the result of a completed task.")
        }
    }

    fun tryUpdate(newState: CacheState) {
        var stateFlow: MutableValueFlow
        var expected: Any?
        var updated: CacheState
        // This is a compare-and-set loop: if another thread changes the value between the read and
        // the set, the loop reads again. Read-error and uninitialized states are always replaced.
        // A data state is replaced only by a strictly higher version: version 3 stays against a
        // new 3 and gives way to a 4. A final state is never replaced.
        do {
            stateFlow = payload as MutableValueFlow
            expected = stateFlow.value
            val current = expected as CacheState
            updated = when (current) {
                is ReadErrorState, UninitializedState -> newState
                is DataState -> if (newState.version > current.version) newState else current
                is FinalState -> current
            }
        } while (!stateFlow.compareAndSet(expected, updated))
    }

    companion object {
        @JvmField
        var current: TaggedHolder? = null

        @JvmField
        var shared: TaggedHolder? = null

        @JvmStatic
        fun obtain(): TaggedHolder {
            if (shared == null) {
                shared = TaggedHolder(24)
            }
            return shared!!
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedHolder {
            return TaggedHolder(21, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
        }
    }
}
