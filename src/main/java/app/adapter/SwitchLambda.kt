/*
 * Routes each call of one two-argument function object to one of many unrelated behaviours, chosen
 * by the integer kind. Each branch casts the captured state and both arguments to the types it
 * expects. The branches cover: rendering composable content; launching scroll and gesture
 * coroutines; computing alignment offsets, three-column grid cell sizes and bottom-panel anchors;
 * filtering snapshot change sets for a recomposer or a change channel; checking the coroutine
 * context of flow emissions; validating saveable values; and merging pending change notifications.
 * Nothing is mutated on the object itself. Shared mutable state lives only in the captured
 * objects.
 */
package app.adapter

import android.graphics.RectF

import app.ui.BottomPanelState
import app.ui.ContentScreen
import app.ui.GestureNode
import app.ui.GestureTask
import app.ui.PanelContent
import app.ui.PanelValue

import app.util.NavigatorContent
import app.util.RememberTracker

import F3.r_2

import anchors.AnchorMap
import arrangement.SpacedArrangement
import async.JobFields
import async.JobHandle
import async.JobKey
import async.Launchers
import async.ParentLink
import async.PendingContinuation
import base.NoBranchMatchedException
import base.UnreachableException
import callbacks.IndexedCallback
import channels.ChangeChannel
import checks.Errors
import flow.CheckedCollector
import geometry.Point
import graphics.RectConversions
import grid.CellSizes
import grid.ColumnSpec
import layout.Aligner
import layout.Decoration
import model.ScreenState
import saving.RegistryScope
import saving.SaveScope
import saving.StateSaver
import scatter.FlatSet
import scopes.ScopedTask
import screens.PointerHandler
import screens.ScreenContent
import screens.Screens
import scroll.ScrollByTask
import scroll.ScrollNode
import snapshot.ChangeObserver
import snapshot.SnapshotState
import snapshot.StateSnapshot
import snapshot.TrackedState
import tasks.SwitchTask
import tracking.FlatSetView
import tracking.Recorder
import units.Bounds
import units.DensityScope
import units.Direction
import units.PackedOffset
import units.PackedSize

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.Pair
import kotlin.collections.CollectionsFacade
import kotlin.coroutines.CoroutineContext

/**
 * Dispatch depends entirely on kind, and any value outside 0 to 19 falls into the final else
 * branch. If state or an argument does not have the type that branch casts to, the call fails with
 * a ClassCastException.
 */
class SwitchLambda(val kind: Int, val state: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The column spec is dropped and kind is fixed at 4, so the grid branch always computes
     * exactly three columns from the spacing alone.
     */
    constructor(columns: ColumnSpec, spacing: SpacedArrangement) : this(4, spacing)

    /**
     * The arity argument is not stored. This constructor only reorders the state and kind.
     */
    constructor(state: Any?, arity: Int, kind: Int) : this(kind, state)

    /**
     * Branches that exist only for side effects return Unit. The others return a computed value,
     * or null where nothing was produced. Several branches ignore p1 or p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var index = 0
        var result: Any? = null
        when (kind) {
            0 -> {
                // In composable branches p2 is never read. The changed flags handed on come from
                // b_2.F with a fixed argument, not from the caller.
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = androidx.compose.runtime.b_2.F(1)
                (state as ContentRenderer).render(composer, changed)
                return Unit
            }
            1 -> {
                // The scroll runs in a coroutine on the node's scope. True is returned at once,
                // before that coroutine has done any work.
                val deltaX = p1 as Float
                val deltaY = p2 as Float
                val node = state as ScrollNode
                Launchers.launch(
                    node.coroutineScope(),
                    null,
                    null,
                    ScrollByTask(node, deltaX, deltaY, null),
                    3
                )
                return true
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = androidx.compose.runtime.b_2.F(1)
                NavigatorContent.show(state as r_2, composer, changed)
                return Unit
            }
            3 -> {
                // The result of align is a raw Long. It is wrapped as a PackedOffset before
                // returning.
                val size = p1 as PackedSize
                val direction = p2 as Direction
                val packed = size.packed
                val offset = (state as Aligner).align(0L, packed, direction)
                return PackedOffset(offset)
            }
            4 -> {
                val density = p1 as DensityScope
                val constraints = p2 as Bounds
                // Int.MAX_VALUE marks an unbounded width. It is reported before being used in any
                // arithmetic.
                if (Bounds.maxWidth(constraints.packed) == Int.MAX_VALUE) {
                    Errors.illegalArgument("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = Bounds.maxWidth(constraints.packed)
                val spacing = state as SpacedArrangement
                // Three columns share two gaps, so twice the spacing comes off the width. For
                // example, width 1000 with 10px spacing gives available 980 and cellWidth 326. The
                // remainder of 2 goes to the first two columns, giving sizes 327, 327 and 326,
                // which sum back to 980.
                val available = width - density.toPx(spacing.getSpacing_D9Ej5fM()) * 2
                val cellWidth = available / 3
                val remainder = available % 3
                val list = ArrayList<Int>(3)
                for (column in 0 until 3) {
                    list.add((if (column < remainder) 1 else 0) + cellWidth)
                }
                val sizes = CollectionsFacade.h0(list)
                // spacing.arrange fills one position per cell. The direction is always passed as
                // Ltr, whatever the real layout direction is.
                val positions = IntArray(sizes.size)
                spacing.arrange(density, width, sizes, Direction.Ltr, positions)
                return CellSizes(sizes, positions)
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = androidx.compose.runtime.b_2.F(1)
                Screens.show(state as ScreenState, composer, changed)
                return Unit
            }
            6 -> {
                val position = (p2 as Point).packed
                (state as PointerHandler).onPointer(position)
                return Unit
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = androidx.compose.runtime.b_2.F(1)
                (state as ScreenContent).render(composer, changed)
                return Unit
            }
            8 -> {
                // These three type checks are independent ifs, so one object matching several
                // types gets every matching treatment.
                val isRemembered = p2 is androidx.compose.runtime.j_2
                val tracker = state as RememberTracker
                if (isRemembered) {
                    val entry = p2 as androidx.compose.runtime.j_2
                    // The pending set is created lazily on the first remembered entry and stored
                    // back on the tracker, so later calls reuse it.
                    var pendingSet = tracker.pendingSet as FlatSet?
                    if (pendingSet == null) {
                        pendingSet = FlatSet()
                        tracker.pendingSet = pendingSet
                    }
                    pendingSet.put(entry)
                    (tracker.recorder as Recorder).record(entry)
                }
                if (p2 is androidx.compose.runtime.F0_2) {
                    tracker.release(p2)
                }
                if (p2 is androidx.compose.runtime.v0_2) {
                    p2.d()
                }
                return Unit
            }
            9 -> {
                val recomposer = state as androidx.compose.runtime.C0_2
                val changedSet = p1 as Set<*>
                // Nothing is collected unless the recomposer's state compares at or above Idle.
                // Elements go into recomposer.g while recomposer.b is held, so other holders of
                // that lock never see g half-filled.
                synchronized(recomposer.b) {
                    if ((recomposer.t.value as androidx.compose.runtime.w0_2).compareTo(
                            androidx.compose.runtime.w0_2.Idle
                        ) >= 0
                    ) {
                        val pending = recomposer.g
                        // A FlatSetView is scanned straight through its backing arrays. Metadata
                        // holds eight one-byte slot markers per Long, and slot s of group g maps
                        // to element index g*8+s; for example, group 2, slot 5 is element 21.
                        if (changedSet is FlatSetView) {
                            val backing = changedSet.backing
                            val elements = backing.elements
                            val metadata = backing.metadata
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var word = metadata[group]
                                    // Skip groups whose metadata bytes are all empty or deleted
                                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // The last group may hold fewer than 8 slots
                                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slots) {
                                            // A metadata byte below 0x80 marks an occupied slot
                                            if ((word and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                // Plain elements are always queued. A TrackedState
                                                // is queued only when hasReadFlag(1) holds.
                                                if (element !is TrackedState || element.hasReadFlag(1)) {
                                                    pending.add(element)
                                                }
                                            }
                                            // Shifting right by one byte brings the next slot's
                                            // marker into the low eight bits.
                                            word = word shr 8
                                        }
                                        // slots is 7 only on the last group: there group -
                                        // lastGroup is 0, its inverse is -1, and ushr 31 gives 1.
                                        // For earlier groups the difference is negative, its
                                        // inverse is non-negative, and slots stays 8. So this
                                        // break ends the scan after the last group.
                                        if (slots != 8) {
                                            break
                                        }
                                    }
                                    // This catches the case where the last group's word was
                                    // skipped by the all-empty test, so the earlier break never
                                    // ran.
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            // Iterator path for other Set types, applying the same read-flag-1
                            // filter as the fast path.
                            for (element in changedSet) {
                                if (element is TrackedState && !element.hasReadFlag(1)) {
                                    continue
                                }
                                pending.add(element)
                            }
                        }
                        // Whatever w() returns is kept while still under the lock. It is resumed
                        // only after the lock is released, so the resumed code does not run while
                        // holding recomposer.b.
                        result = recomposer.w()
                    }
                }
                if (result != null) {
                    (result as PendingContinuation).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            10 -> {
                // The whole changed set is offered to the channel as soon as one element
                // qualifies: either it is not a TrackedState, or it has read flag 4. A set with no
                // such element is never offered.
                val changedSet = p1 as Set<*>
                if (changedSet is FlatSetView) {
                    val backing = changedSet.backing
                    val elements = backing.elements
                    val metadata = backing.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Skip groups whose metadata bytes are all empty or deleted
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // The last group may hold fewer than 8 slots
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    // A metadata byte below 0x80 marks an occupied slot
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        // Returning right after the offer means the set is offered
                                        // at most once, however many elements qualify.
                                        if (element !is TrackedState || element.hasReadFlag(4)) {
                                            (state as ChangeChannel).offer(changedSet)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    return Unit
                }
                val iterable = changedSet as Iterable<*>
                // An empty collection cannot contain a qualifying element, so it is skipped
                // without building an iterator.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                val iterator = iterable.iterator()
                // Non-qualifying TrackedState elements are skipped. The first qualifying element
                // breaks out to the offer, and running out of elements returns without offering.
                while (true) {
                    if (iterator.hasNext()) {
                        val element = iterator.next()
                        if (element is TrackedState && !element.hasReadFlag(4)) {
                            continue
                        }
                        break
                    } else {
                        return Unit
                    }
                }
                (state as ChangeChannel).offer(changedSet)
                return Unit
            }
            11 -> {
                // This is a fold step over a coroutine context. count grows for each element that
                // agrees with the collector's context. Int.MIN_VALUE marks a mismatch, and the few
                // later increments still leave it far below zero.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (state as CheckedCollector).collectContext.lookup(key)
                if (key === JobKey.INSTANCE) {
                    val expectedJob = collectElement as JobHandle?
                    var job = element as JobHandle?
                    // Walk up through scoped coroutines until the expected job or a foreign one is found
                    while (true) {
                        // Scoped tasks are transparent here: the walk climbs through their parent
                        // links. For example, a ScopedTask whose parent is the expected job ends
                        // the walk on the expected job, so no error is thrown.
                        if (job != null && job !== expectedJob && job is ScopedTask) {
                            val scoped = job
                            job =
                                (JobFields.parentHandle.get(scoped) as ParentLink?)?.parent
                        } else {
                            result = job
                            break
                        }
                    }
                    // The walk stopped at a job other than the collector's own. That means the
                    // emission came from another coroutine.
                    if (result !== expectedJob) {
                        val message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            result + ", expected child of " + expectedJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        throw IllegalStateException(message)
                    }
                    // A null expected job leaves count unchanged even though the jobs matched.
                    if (expectedJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // The collector's context holds a different element for this key, so the
                    // context is marked as mismatched.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            12 -> {
                // Both rects are converted to areas first. A callback of kind 28 tests plain
                // overlap. Every other callback kind requires the second area to contain the first
                // area's center.
                val first = p1 as RectF
                val second = p2 as RectF
                val firstArea = RectConversions.toArea(first)
                val secondArea = RectConversions.toArea(second)
                val matches: Boolean = when ((state as IndexedCallback).kind) {
                    28 -> firstArea.overlaps(secondArea)
                    else -> secondArea.contains(firstArea.center())
                }
                return matches
            }
            13 -> {
                // p1 is ignored. Only the point in p2 is passed on to the gesture coroutine, which
                // is launched on the node's own scope.
                val point = p2 as Point
                val node = state as GestureNode
                Launchers.launch(
                    node.coroutineScope(),
                    null,
                    null,
                    GestureTask(node, point, null),
                    3
                )
                return Unit
            }
            14 -> {
                // Both arguments are ignored, and the captured result is returned unchanged on
                // every call.
                return state as FixedResult
            }
            15 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = androidx.compose.runtime.b_2.F(1)
                (state as ContentScreen).Content(composer, changed)
                return Unit
            }
            16 -> {
                val size = p1 as PackedSize
                // Anchors are offsets from the top of the available height, so Hidden sits at the
                // full height.
                val fullHeight = Bounds.maxHeight((p2 as Bounds).packed).toFloat()
                val map = LinkedHashMap<PanelValue, Float>()
                var target = PanelValue.Hidden
                map[target] = fullHeight
                // The content height is read from the low 32 bits of the packed size.
                val contentHeight = (size.packed and 4294967295L).toInt().toFloat()
                val halfHeight = fullHeight / 2
                val panelState = state as BottomPanelState
                // For example, fullHeight 2000 and content 1500 give Hidden 2000,
                // PartiallyExpanded 1000 and Expanded 500. Content 300 gives no halfway anchor and
                // Expanded 1700. The halfway anchor also needs skipHalfway to be false.
                if (contentHeight > halfHeight && !panelState.skipHalfway) {
                    map[PanelValue.PartiallyExpanded] = fullHeight / 2.0f
                }
                val height = (size.packed and 4294967295L).toInt()
                // A zero content height adds no Expanded anchor, leaving Hidden as the only
                // anchor.
                if (height != 0) {
                    map[PanelValue.Expanded] = Math.max(0.0f, fullHeight - height)
                }
                val anchorMap = AnchorMap(map)
                // The target is picked from the current value's ordinal. Ordinal 0 keeps Hidden.
                // Ordinal 1 moves to Expanded if that anchor exists. Ordinal 2 prefers
                // PartiallyExpanded, then Expanded, and otherwise stays Hidden. Any other ordinal
                // throws.
                val ordinal = ((panelState.dragState.currentValueState as androidx.compose.runtime.G_2).value as PanelValue).ordinal
                if (ordinal != 0) {
                    var candidate: PanelValue
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoBranchMatchedException()
                        }
                        candidate = PanelValue.PartiallyExpanded
                        if (!map.containsKey(candidate)) {
                            candidate = PanelValue.Expanded
                            if (map.containsKey(candidate)) {
                                target = candidate
                            }
                        } else {
                            target = candidate
                        }
                    } else {
                        candidate = PanelValue.Expanded
                        if (map.containsKey(candidate)) {
                            target = candidate
                        }
                    }
                }
                return Pair(anchorMap, target)
            }
            17 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                // This branch passes 7 to b_2.F, unlike the other composable branches, which pass
                // 1.
                val changed = androidx.compose.runtime.b_2.F(7)
                PanelContent.show(state as Decoration, composer, changed)
                return Unit
            }
            18 -> {
                val scope = p1 as SaveScope
                // The wrapped saver function produces the list. Each non-null item is checked
                // against the scope's registry, and nulls are never checked.
                val list = (state as Function2<Any?, Any?, List<*>>).invoke(scope, p2)
                val size = list.size
                while (index < size) {
                    val item = list[index]
                    if (item != null) {
                        val registry = (scope as RegistryScope).registry
                        if (registry != null && !registry.accepts(item)) {
                            // The message carries the index, counted from 0, of the first item the
                            // registry rejects.
                            val message = ("item at index " + index + " can't be saved: " + item)
                            throw IllegalArgumentException(message)
                        }
                    }
                    index++
                }
                // An empty list yields null, since result was never assigned. A non-empty list is
                // returned as a fresh ArrayList copy.
                return if (list.isNotEmpty()) ArrayList(list) else result
            }
            19 -> {
                val scope = p1 as SaveScope
                // Only SnapshotState can be saved here, because its value and policy are read
                // directly.
                val mutableState = p2 as androidx.compose.runtime.f0_2
                if (mutableState !is SnapshotState) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                val snapshotState = mutableState
                val value = snapshotState.value
                // A null saved value makes the branch return null. Otherwise the saved value is
                // wrapped by b_2.x with the original state's policy.
                val saved = (state as StateSaver).save(scope, value)
                if (saved != null) {
                    val policy = snapshotState.policy()
                    result = androidx.compose.runtime.b_2.x(saved, policy)
                }
                return result
            }
            else -> {
                // This merges the new change set into observer.pendingChanges with a
                // compare-and-set retry loop. A null pending value becomes the set itself. A
                // pending Set is combined with the new set through x_2.j. A pending List is
                // extended through X. Any other pending value is reported as unexpected.
                val changedSet = p1 as Set<*>
                val currentSnapshot = p2 as StateSnapshot
                while (true) {
                    val observer = state as ChangeObserver
                    val pending = observer.pendingChanges
                    val previous = pending.get()
                    val collection: Collection<*> = if (previous == null) {
                        changedSet
                    } else if (previous is Set<*>) {
                        kotlin.collections.x_2.j(arrayOf<Set<*>>(previous, changedSet))
                    } else {
                        if (previous !is List<*>) {
                            androidx.compose.runtime.u_2.d("Unexpected notification")
                            throw UnreachableException()
                        }
                        CollectionsFacade.X(
                            previous,
                            kotlin.collections.w.c(changedSet)
                        )
                    }
                    do {
                        // A failed swap retries with the same merged collection while the pending
                        // value is still the one read. If another thread changed it, the outer
                        // loop recomputes the merge from the new value.
                        if (pending.compareAndSet(previous, collection)) {
                            // Notification is considered only after a successful swap. The new
                            // SwitchTask is then handed to the observer's executor.
                            if (observer.shouldNotify()) {
                                val task = SwitchTask(24, observer)
                                val executor = observer.executor
                                executor.invoke(task)
                            }
                            return Unit
                        }
                    } while (pending.get() === previous)
                }
            }
        }
    }
}
