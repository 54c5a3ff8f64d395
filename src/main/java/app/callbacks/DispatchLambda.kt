/*
 * Bundles two dozen unrelated one-argument callbacks into one function object: kind selects the
 * branch, first and second are the captured values, and the invocation argument is cast to
 * whatever that branch expects. Branches cover paging load-state merging, future completion, touch
 * filtering, inset rulers, component-callback registration, text-input session teardown,
 * frame-callback removal, focus lookup, composition content, channel signalling and closing,
 * replay segment handling and child placement. A wrong kind or mismatched captured types shows up
 * only as a ClassCastException at call time. Most branches return Unit; a few return a merged
 * state, a disposal object, a session or a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.Lifecycle

import app.animation.ContentZIndex
import app.callbacks.LoadType as LoadKind
import app.cache.DiskCache
import app.channels.ChannelProducer
import app.channels.ChannelResults
import app.channels.FailedResult
import app.channels.BufferedChannel as MessageChannel
import app.channels.SendBlockingTask
import app.composable.TrackedLambda
import app.connections.ConnectionWrapper
import app.datamap.DataMapBuilder
import app.datastore.UpdateMessage
import app.editing.CacheEditor
import app.errors.ErrorCallback
import app.concurrent.FutureCompleter
import app.graphics.BlockLayerNode
import app.graphics.GraphicsLayerNode
import app.handlers.HostCallback
import app.holders.SharedHolder
import app.pointer.DispatchState
import app.input.TouchFilter
import app.mapping.IdentityMap
import app.measure.InsetsAnimationNode
import app.measure.InsetsProviderNode
import app.measure.PlaceableItem
import app.measure.Placement
import modifiers.ModifierChain
import app.modifiers.ZIndexNode
import app.motion.DisposeCallback
import app.nodes.RulerScope
import app.nodes.WeakHandle
import app.paging.LoadStateTracker
import app.platform.CompositionHolder
import app.platform.ConfigurationCallbacks
import app.platform.ContentApplier
import app.platform.FrameAwaiter
import app.platform.FrameClock
import app.platform.FrameDispatcher
import app.platform.IdMatcher
import app.platform.MemoryCallbacks
import app.platform.TextInputHost
import app.platform.TextInputSession
import app.platform.ViewSearch
import app.platform.ViewTreeState
import app.popups.EmptyDisposeResult
import app.popups.PlacementProvider
import app.popups.PopupLayout
import app.tasks.FailedCompletion
import app.tasks.PendingResult
import app.tasks.TaskBuilders
import app.textinput.TextInputRequest
import app.units.PackedPoints
import app.util.OffsetRounding

import io.sentry.F1_2
import io.sentry.android.replay.capture.g_2
import io.sentry.android.replay.capture.j_2
import io.sentry.android.replay.capture.l
import io.sentry.android.replay.capture.p_2
import io.sentry.android.replay.n_2

import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

import kotlin.coroutines.EmptyCoroutineContext

// Several one-argument callbacks in one class; `kind` picks the body.
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
): (Any?) -> Any? {

    /**
     * Any kind outside 0 to 23, including a negative one, falls through to the final else branch
     * and runs the graphics-layer placement.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            // A null argument is accepted: the source side then defaults to LoadStateSet.IDLE and
            // the mediator side to null.
            val states = param as CombinedStates?

            val collectParent = states?.source ?: LoadStateSet.IDLE

            val enterParent = states?.mediator

            val loadType = first as LoadKind
            // Ordinal 0 copies with 6, ordinal 1 with 5 and ordinal 2 with 3; any other ordinal
            // throws NoWhenBranchMatchedException.
            val updated = when (loadType.ordinal) {
                0 -> LoadStateSet.copy(collectParent, 6)
                1 -> LoadStateSet.copy(collectParent, 5)
                2 -> LoadStateSet.copy(collectParent, 3)
                else -> throw NoWhenBranchMatchedException()
            }
            // The merged result is this branch's return value, built from the captured tracker,
            // the incoming states, the updated source set and the unchanged mediator.
            LoadStateTracker.combine(
                second as LoadStateTracker, states,
                updated,
                enterParent
            )
        }
        1 -> {
            val error = param as Throwable?
            with(first as FutureCompleter) {
                // A null throwable means success, so the value is read from the PendingResult only
                // on that path.
                if (error != null) {
                    // Cancellation is checked before the general case, because a
                    // CancellationException would otherwise be reported as an ordinary failure
                    // through setException.
                    if (error is CancellationException) {
                        setCancelled()
                    } else {
                        setException(error)
                    }
                } else {
                    set((second as PendingResult).completedValue())
                }
            }
            Unit
        }
        2 -> {
            val event = param as MotionEvent
            val filter = second as TouchFilter
            // Only the down event decides whether the gesture is dispatched; later events still
            // reach the filter, but their Boolean result is dropped, so the shared state stays as
            // set at the last ACTION_DOWN.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val onTouchEventResult = filter.onTouchEvent.invoke(event)
                val state = if (onTouchEventResult)
                    DispatchState.Dispatching
                else DispatchState.NotDispatching
                (first as SharedHolder).state = state
            } else {
                filter.onTouchEvent.invoke(event)
            }
            Unit
        }
        3 -> {
            val cache = first as DiskCache
            val recycled = second as CacheEditor
            // Detaching happens while holding the DiskCache's monitor, so it is serialized with
            // any other code that synchronizes on the same cache instance.
            synchronized(cache) {
                recycled.detach()
            }
            Unit
        }
        4 -> {
            val scope = param as RulerScope
            val provider = first as InsetsProviderNode
            // only provide the rulers while something is observing them
            if (provider.insets.activeState.g() > 0) {
                scope.usesRulers = true
                val coordinator = scope.coordinator
                val delegate = coordinator.coordinates()
                // Position and size are filled in from the coordinates only while the position
                // still equals this packed constant; otherwise the values already in the scope are
                // kept.
                if (PackedPoints.areEqual(scope.position, 9_223_372_034_707_292_159L)) {
                    // The stored position is the local origin, a packed zero offset, mapped to
                    // root coordinates and rounded.
                    scope.position = OffsetRounding.round(delegate.toRoot(0L))
                    scope.size = delegate.size()
                }
                coordinator.layoutNode().H0.b()
                val sizePx = delegate.size()
                val animationNode = second as InsetsAnimationNode
                // The size is packed into one Long with the width in the high 32 bits and the
                // height in the low 32 bits; a packed value of (100 shl 32) or 200 gives width 100
                // and height 200.
                val measuredWidth = (sizePx shr 32).toInt()
                val measuredHeight = (sizePx and 4294967295L).toInt()

                for (alignmentLine in androidx.compose.ui.layout.b_2.b) {
                    // The !! throws if the animation node holds no values for an entry, so every
                    // entry iterated here must be present in valuesByLine.
                    val values = animationNode.valuesByLine.get(alignmentLine)!!
                    val rulers = alignmentLine
                    androidx.compose.ui.layout.b_2.a(
                        scope,
                        rulers.current,
                        values.currentValue,
                        measuredWidth,
                        measuredHeight
                    )
                    // Current and maximum rulers are provided on every pass, while source and
                    // target rulers are provided only while the animating state holds true.
                    if (values.animating.value as Boolean) {
                        androidx.compose.ui.layout.b_2.a(
                            scope,
                            values.sourceRuler,
                            values.sourceValue,
                            measuredWidth,
                            measuredHeight
                        )
                        androidx.compose.ui.layout.b_2.a(
                            scope,
                            values.targetRuler,
                            values.targetValue,
                            measuredWidth,
                            measuredHeight
                        )
                    }
                    androidx.compose.ui.layout.b_2.a(
                        scope,
                        rulers.maximum,
                        values.maximumValue,
                        measuredWidth,
                        measuredHeight
                    )
                }
                if (provider.insets.rectStates.isNotEmpty()) {
                    val scopeContainer = provider.insets.rectStates
                    val content = scopeContainer.content
                    val size = scopeContainer.size
                    // content[index] is paired with edgeRulers.get(index), so the edge-ruler list
                    // must stay index-aligned with rectStates and hold at least size entries.
                    for (index in 0 until size) {
                        val rectState = content[index] as androidx.compose.runtime.f0_2
                        val edges = provider.insets.edgeRulers.get(index)
                        val value = rectState.value as Rect
                        // Each rectangle's four sides go to the matching edge rulers in the order
                        // left, top, right, bottom.
                        scope.provide(edges.left(), value.left)
                        scope.provide(edges.top(), value.top)
                        scope.provide(edges.right(), value.right)
                        scope.provide(edges.bottom(), value.bottom)
                    }
                }
            }
            Unit
        }
        5 -> {
            val context = first as Context
            val applicationContext = context.applicationContext
            val callbacks = second as ConfigurationCallbacks
            // Registering on the application context rather than the passed context ties the
            // callbacks to the whole application until they are unregistered.
            applicationContext.registerComponentCallbacks(callbacks)
            // Returns a DisposeCallback of kind 9 built from the same context and callbacks; the
            // memory branch below has the same shape with kind 10.
            DisposeCallback(9, context, callbacks)
        }
        6 -> {
            val context = first as Context
            val applicationContext = context.applicationContext
            val callbacks = second as MemoryCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            DisposeCallback(10, context, callbacks)
        }
        7 -> {
            val host = second as TextInputHost
            // The host is wrapped in a HostCallback of kind 6 and passed with the request to the
            // new session, which is this branch's result.
            val callback = HostCallback(6, host)
            TextInputSession(first as TextInputRequest, callback)
        }
        8 -> {
            val session = first as TextInputSession
            // All connection teardown runs under the session lock, and isDisposed is set before
            // any connection is released, so code checking it under the same lock already sees the
            // session as closed.
            synchronized(session.lock) {
                session.isDisposed = true
                val connections = session.connections
                val content = connections.content
                val size = connections.size
                for (index in 0 until size) {
                    // Handles whose referent is gone yield null and are skipped; for a live
                    // wrapper the delegate is released and then nulled, so the same wrapper is not
                    // released twice.
                    val wrapper = (content[index] as WeakHandle).get() as ConnectionWrapper?
                    if (wrapper != null) {
                        val delegate = wrapper.delegate
                        if (delegate != null) {
                            wrapper.release(delegate)
                            wrapper.delegate = null
                        }
                    }
                }
                // The list is emptied after the loop so no handle stays attached to the disposed
                // session.
                session.connections.clear()
            }

            // The host's session state is reset outside the lock: the current session is cleared
            // and the pending work is cancelled.
            val state = (second as TextInputHost).sessionState
            state.current.set(null)
            state.pending.cancel()
            Unit
        }
        9 -> {
            val dispatcher = first as FrameDispatcher
            val awaiter = second as FrameAwaiter
            // Removal from pendingCallbacks happens under the dispatcher's lock.
            synchronized(dispatcher.lock) {
                dispatcher.pendingCallbacks.remove(awaiter)
            }
            Unit
        }
        // Unlike kind 9, this removes the awaiter directly from the choreographer as a frame
        // callback.
        10 -> {
            (first as FrameClock)
                .choreographer.removeFrameCallback(second as FrameAwaiter)
            Unit
        }
        11 -> {
            var view = param as View
            // The matcher is built once from the starting view's nextFocusForwardId and keeps that
            // id while the walk moves up to parents.
            val matcher = IdMatcher(view.nextFocusForwardId, 1)
            var maybeRelated: View? = null
            var found: View? = null
            // walk up the parents until a matching view turns up or the root is reached
            while (true) {
                // maybeRelated is the child the walk just came from, passed to findNext along with
                // the current view; it is null on the first pass.
                val next = ViewSearch.findNext(view, matcher, maybeRelated)
                // The walk climbs only while nothing matched and the current view is not the
                // captured root; reaching the root, or a parent that is not a View, ends it.
                if (next == null && view !== first as ViewGroup?) {
                    val parent = view.parent
                    if (parent != null && parent is View) {
                        maybeRelated = view
                        view = parent
                        continue
                    }
                } else {
                    found = next
                }
                break
            }
            // The result is true only when the match is the very same view as second; if nothing
            // matched, found is null and the result is true only when second is null too.
            found === second as View?
        }
        12 -> {
            val state = param as ViewTreeState
            val holder = first as CompositionHolder
            // A disposed holder ignores new content entirely.
            if (!holder.disposed) {
                val lifecycle = state.lifecycleOwner.lifecycle
                val content = second as TrackedLambda
                // The content is stored before either path below, so the holder always has the
                // latest lambda.
                holder.lastContent = content
                // The first call only records the lifecycle and adds the holder as an observer,
                // without setting content here; later calls set content directly once the
                // lifecycle is at least CREATED, and below that state nothing happens.
                if (holder.addedLifecycle == null) {
                    holder.addedLifecycle = lifecycle
                    lifecycle.addObserver(holder)
                } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    holder.original.setContent(
                        TrackedLambda(ContentApplier(holder, content, 1), 1330788943, true)
                    )
                }
            }
            Unit
        }
        13 -> {
            val builder = param as DataMapBuilder
            // Null values are passed straight to the builder under the keys identities and
            // previousIdentities.
            builder.put(first as IdentityMap?, "identities")
            builder.put(second as Map<*, *>?, "previousIdentities")
            Unit
        }
        14 -> {
            // A null argument never equals the file's non-null name, so it does nothing.
            if ((param as String?) == (first as File).name) {
                val producer = second as ChannelProducer
                val result = producer.channel.trySend(Unit)
                // retry as a blocking send when the immediate send fails
                if (result is FailedResult) {
                    TaskBuilders.runBlocking(
                        EmptyCoroutineContext,
                        SendBlockingTask(producer, Unit, null)
                    )
                }
            }
            Unit
        }
        15 -> {
            // The error callback runs first, then the channel is closed with the same throwable,
            // which may be null.
            val error = param as Throwable?
            (first as ErrorCallback).invoke(error)
            val holder = second as SharedHolder
            (holder.channel as MessageChannel).close(error, false)
            // fail every update that is still queued
            do {
                // The drain stops at the first empty receive; each drained message has its ack
                // completed as a failure.
                val message = ChannelResults.getOrNull((holder.channel as MessageChannel).tryReceive())
                if (message != null) {
                    // When error is null, each ack fails with a new CancellationException carrying
                    // a fixed message.
                    val ack = (message as UpdateMessage).ack
                    val cause = error
                        ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    ack.makeCompleting(FailedCompletion(cause, false))
                }
            } while (message != null)
            Unit
        }
        16 -> {
            val segment = param as l
            val strategy = first as g_2
            val eventQ = strategy.z
            // The queue is read one element at a time until the read returns null, sleeping 100 ms
            // after each processed element, so this branch blocks its thread for at least 100 ms
            // per queued element.
            var lastEvent = kotlin.collections.C_2.x(eventQ) as j_2?
            var options: F1_2
            while (true) {
                // strategy.w is reread on every pass, and the value from the final pass is the one
                // applied to the incoming segment below.
                options = strategy.w
                if (lastEvent == null) {
                    break
                }
                j_2.a(lastEvent, options)
                lastEvent = kotlin.collections.C_2.x(eventQ) as j_2?
                Thread.sleep(100L)
            }
            // Only a segment of type j_2 is processed and reported with its timestamp; any other
            // segment is ignored after the drain.
            if (segment is j_2) {
                j_2.a(segment, options)
                val timestamp: Date = segment.a.w0
                (second as n_2).invoke(timestamp)
            }
            Unit
        }
        17 -> {
            val event = param as io.sentry.rrweb.b_2
            // The event is kept when its e value is at least the Date's millisecond time, so an
            // equal timestamp is included.
            if (event.e >= (first as Date).time) {
                (second as ArrayList<Any?>).add(event)
            }
            Unit
        }
        18 -> {
            val segment = param as l
            val strategy = first as p_2
            // Only a j_2 segment is processed, but k(-1) and the file call below run in every
            // case, with a null file passed through as is.
            if (segment is j_2) {
                j_2.a(segment, strategy.w)
            }
            strategy.k(-1)
            io.sentry.util.b_2.g(second as File?)
            Unit
        }
        19 -> {
            // The second chain is appended after the incoming one, so its elements come last in
            // the chain handed to the layout node.
            val modifier = (param as ModifierChain).append(second as ModifierChain)
            (first as LayoutNode).i0(modifier)
            Unit
        }
        20 -> {
            val placement = param as Placement
            val zIndex = (second as ZIndexNode).zIndex
            // The child is placed at offset 0,0 with the z-index taken from the node each time
            // this placement runs.
            placement.place(first as PlaceableItem, 0, 0, zIndex)
            Unit
        }
        21 -> {
            // The position provider is replaced before refreshPosition runs, and the branch
            // returns an EmptyDisposeResult.
            val popup = first as PopupLayout
            popup.setPositionProvider(second as PlacementProvider)
            popup.refreshPosition()
            EmptyDisposeResult()
        }
        22 -> {
            val placement = param as Placement
            // Here the z-index is read through the ContentZIndex's zIndexState rather than from a
            // plain field as in kind 20.
            val zIndex = (second as ContentZIndex).zIndexState.g()
            placement.place(first as PlaceableItem, 0, 0, zIndex)
            Unit
        }
        23 -> {
            val placement = param as Placement
            val block = (second as BlockLayerNode).block
            // The child is placed with a layer built from the node's block; the final else branch
            // does the same with the GraphicsLayerNode's layerBlock.
            Placement.placeWithLayer(placement, first as PlaceableItem, block)
            Unit
        }
        else -> {
            val placement = param as Placement
            val layerBlock = (second as GraphicsLayerNode).layerBlock
            Placement.placeWithLayer(placement, first as PlaceableItem, layerBlock)
            Unit
        }
    }
}
