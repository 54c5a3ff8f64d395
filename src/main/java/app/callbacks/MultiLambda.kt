/*
 * Packs nine small callbacks into one function object: kind picks the branch, first, second and
 * third are the captured values, and the argument is cast to the type its branch needs. Branches
 * merge paging load states, register back callbacks, draw a hosted Android view, find a drop
 * target, filter focus-search results, build a content disposer, set layer alpha, scale and
 * origin, and choose a transform origin for enter and exit. The secondary constructor fixes kind
 * to 5 for the focus filter. Any kind other than 0 through 7 takes the final origin branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.view.View

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView

import transitions.TransitionScopeImpl as ContentTransitionScope
import transitions.EnterSpec
import transitions.EnterSpecImpl
import transitions.ExitSpec
import transitions.ExitSpecImpl
import app.animation.VisibilityPhase
import app.backcallbacks.AlternateBackCallback
import app.backcallbacks.BackCallback
import app.backpress.BackDispatcher
import app.disposal.ContentEntryDisposer
import app.dnd.DropTargetNode
import app.dndevents.DropEvent
import B0.e_2 as DrawingScope
import app.focus.FocusController
import app.focus.FocusNode
import app.graphics.CanvasConverter
import app.graphics.LayerScope
import app.graphics.Origin
import app.interop.HostedViewHolder
import androidx.compose.runtime.State
import app.nodes.NodeOwners
import app.nodes.TraversalAction
import app.nodes.TraversalNode
import app.paging.LoadStateTracker
import effects.EffectDisposer as RemovalResult
import app.util.DropChecks
import app.util.EventPositions

import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.internal.Ref

// Several one-argument callbacks in one class; `kind` picks the body.
class MultiLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {

    constructor(
        none: FocusNode,
        controller: FocusController,
        onFound: (FocusNode) -> Boolean
    ) : this(none, controller, onFound, 5)

    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            val states = param as CombinedStates?
            LoadStateTracker.combine(
                first as LoadStateTracker, states,
                second as LoadStateSet, third as LoadStateSet?
            )
        }
        1 -> {
            val dispatcher = first as BackDispatcher
            val owner = second as LifecycleOwner
            val callback = third as BackCallback
            // The callback is registered against the owner's lifecycle, and a RemovalResult of
            // kind 10 wrapping it is returned; the alternate callback below uses kind 11.
            dispatcher.addCallback(owner, callback)
            RemovalResult(10, callback)
        }
        2 -> {
            val dispatcher = first as BackDispatcher
            val owner = second as LifecycleOwner
            val callback = third as AlternateBackCallback
            dispatcher.addCallback(owner, callback)
            RemovalResult(11, callback)
        }
        3 -> {
            val canvas = (param as DrawingScope).drawingContext().canvas()
            val holder = first as HostedViewHolder
            // A GONE view is not drawn at all; otherwise isDrawing is true while drawing runs and
            // is reset afterwards.
            if (holder.view.visibility != View.GONE) {
                holder.isDrawing = true
                val composeView: AndroidComposeView? = (second as LayoutNode).o0
                // The view is drawn only when the layout node's o0 is non-null; third then draws
                // onto the native canvas converted from the compose canvas.
                if (composeView != null) {
                    val nativeCanvas = CanvasConverter.toNativeCanvas(canvas)
                    composeView.androidViewsHandler
                    (third as HostedViewHolder).draw(nativeCanvas)
                }
                holder.isDrawing = false
            }
            Unit
        }
        4 -> {
            val node = param as TraversalNode
            val target = node as DropTargetNode
            val source = second as DropTargetNode
            // The first node that is both registered with the owner's drag-and-drop manager and
            // contains the event position is stored in the ref and stops the traversal; every
            // other node lets the traversal continue.
            if (
                NodeOwners.requireOwner(source).dragAndDropManager
                    .registeredNodes.contains(target) &&
                DropChecks.contains(target, EventPositions.positionOf(third as DropEvent))
            ) {
                (first as Ref.ObjectRef<Any?>).element = node
                TraversalAction.CancelTraversal
            } else TraversalAction.ContinueTraversal
        }

        5 -> {
            // Reaching the node captured as none yields false, landing on the controller's root
            // node throws, and any other node goes to the supplied predicate, whose answer is
            // returned.
            val focusee = param as FocusNode?
            val none = first as FocusNode?
            if (focusee == none)
                false
            else if (focusee == (second as FocusController)
                    .rootNode) throw IllegalStateException("Focus search landed at the root.")
            else (third as (FocusNode?) -> Boolean)(focusee)
        }

        6 -> {
            ContentEntryDisposer(
                first as SnapshotStateList<Any>,
                second, third as ContentTransitionScope
            )
        }

        7 -> {
            // Each absent state falls back to a default: alpha 1, scale 1 on both axes from one
            // shared state, and Origin.DEFAULT.
            val layer = param as LayerScope
            val alpha = first as State<*>?
            layer.setAlpha(if (alpha != null) (alpha.value as Number).toFloat() else 1f)
            val scale = second as State<*>?
            layer.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1f)
            layer.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1f)
            val origin = third as State<*>?
            layer.setOrigin(if (origin != null) (origin.value as Origin).packedValue else Origin.DEFAULT)
            Unit
        }

        else -> {
            val movedPointer = (param as VisibilityPhase).ordinal
            val droppedMove = second as EnterSpec
            val draggedMove = third as ExitSpec

            // Phase ordinal 0 prefers the enter spec's scale origin and falls back to the exit
            // spec's, ordinal 2 does the reverse, and ordinal 1 uses first directly; with ordinal
            // 2, no exit scale and an enter scale, the enter origin is used. Any other ordinal
            // throws.
            val origin: Origin? = when (movedPointer) {
                0 -> (droppedMove as EnterSpecImpl).data.scale?.let { Origin(it.origin) }
                    ?: (draggedMove as ExitSpecImpl).data.scale?.let { Origin(it.origin) }
                1 -> first as Origin?
                2 -> (draggedMove as ExitSpecImpl).data.scale?.let { Origin(it.origin) }
                    ?: (droppedMove as EnterSpecImpl).data.scale?.let { Origin(it.origin) }
                else -> throw NoWhenBranchMatchedException()
            }
            // A null origin from any phase becomes Origin.DEFAULT, so the branch always returns an
            // Origin.
            Origin(origin?.packedValue ?: Origin.DEFAULT)
        }
    }
}
