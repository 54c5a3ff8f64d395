/*
 * Routes many unrelated one-argument callbacks through a single function class. The integer kind
 * picks a branch of invoke, and owner and arg carry the two values that branch captured, cast back
 * to the types it expects. The two secondary constructors fix the kind at 20 and 11. Branch 21
 * builds a second adapter of kind 22, so drawing is deferred from the cache phase into each draw.
 * A kind that does not match the captured values fails with a ClassCastException at the first
 * cast, and any kind above 25 reaches the final branch.
 */
package app.ui.support

import app.adapter.AnimatedFloat
import app.adapter.AnimatedValue
import app.adapter.DisposeAction

import access.AccessibilityWatcher
import access.ServicesListenerCompat
import access.StateBox
import access.UpdateTask

import android.os.Build
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w0_2
import androidx.compose.runtime.z_2
import androidx.lifecycle.K_2
import androidx.lifecycle.Lifecycle.Event

import arch.Mapper

import async.Launchers
import kotlinx.coroutines.CoroutineScope as TaskScope

import bridge.EventDispatcher

import cache.CacheScope
import cache.DrawBlock

import camera.CameraViewHolder

import collection.ObjectSet

import com.facebook.react.uimanager.UIManagerHelper

import control.CloseCheck

import java.lang.Runnable as PendingRunnable

import drawing.ContentScope
import drawing.DrawArea

import dropdown.DropdownToggle

import effects.EffectDisposer

import events.CameraEvent

import flow.MutableValueFlow as StateCell

import focus.FocusInfo

import geometry.Point as PointValue
import geometry.Points

import graphics.ColorValue
import graphics.GraphicsOps
import app.graphics.LayerScope
import app.graphics.OutlineShape
import graphics.PathData
import graphics.ShapeOutline
import graphics.SolidFill

import interaction.ClickAction

import io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.text.MatchResult

import layout.NodeDrawScope

import listeners.ListenerAdapters

import material.ClockGeometry
import material.ClockState
import material.ColorSource
import material.DateFilter
import material.DialColors
import material.DropdownScope
import material.IndicatorNode
import material.PickerState
import material.PopupState
import material.ScaleMath
import material.SwipeHost
import material.ViewListener
import material.ZoomHost

import platform.KeyboardController

import saveable.StateHolder
import saveable.StateRegistry

import selection.LayoutInfo
import selection.Selectable
import selection.SelectionEntry

import semantics.Actions
import semantics.Configuration
import semantics.LabeledAction
import semantics.PropertyReceiver
import semantics.SemanticsProperties

import java.lang.AutoCloseable as ClosableSession

import sizes.SizeOps

import kotlinx.coroutines.sync.Mutex as MutexLock

import textinput.CommitText
import textinput.DeleteAll
import textinput.DeleteSurrounding
import textinput.DeleteSurroundingCodePoints
import textinput.EditOperation
import textinput.FinishComposing
import textinput.SetComposingRegion
import textinput.SetComposingText
import textinput.SetSelection

import tokens.DialTokens

// Single-argument callbacks; [kind] selects the body, [owner] and [arg] are its captured values
class CallbackAdapter(
    val kind: Int,
    val owner: Any?,
    val arg: Any?,
) : (Any?) -> Any? {
    /**
     * Builds the kind-20 adapter, so invoke scales each incoming point by the animation's value
     * and writes the result into state.
     */
    constructor(host: ZoomHost, animation: AnimatedFloat, state: MutableState<*>) : this(20, animation, state)

    /**
     * Builds the kind-11 adapter, which sets role 6 on the receiver and adds a click action that
     * toggles the dropdown through scope and keyboard.
     */
    constructor(
        expanded: Boolean,
        description: String,
        expandedDescription: String,
        collapsedDescription: String,
        scope: DropdownScope,
        keyboard: KeyboardController,
    ) : this(11, scope, keyboard)

    /**
     * Side-effect branches return Unit, while the others return a value such as a disposal object,
     * a restored holder, a picker state or a string. Callers must pass the param type that the
     * selected branch casts to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            // Cancels the pending runnable
            0 -> {
                (owner as AnimateRunner).handler.removeCallbacks(arg as PendingRunnable)
                Unit
            }

            // Keeps the first match start and the position after the last match; the match becomes empty
            1 -> {
                val result = param as MatchResult
                val firstStart = owner as Ref.IntRef
                // The value -1 means no match has been seen yet, so only the first call records
                // its start. Callers must seed this ref with -1.
                if (firstStart.element == -1) {
                    firstStart.element = result.range.first
                }
                // The range's last index is inclusive, so a match covering 3..5 stores 6. Each
                // later match overwrites this end.
                val end = result.range.last + 1
                (arg as Ref.IntRef).element = end
                ""
            }

            // Forgets the key while it is composed and restores it on dispose
            2 -> {
                val holder = owner as h0_2
                val keys = holder.i
                keys.remove(arg)
                // The key comes back only when the returned DisposeAction runs with the same
                // holder and key, not when this branch returns.
                DisposeAction(11, holder, arg)
            }

            3 -> {
                // Expects the saved map to have string keys and lists of values. A new h0_2 is
                // built over the captured holder and registry and returned.
                val restored = param as Map<String, List<Any?>>
                val holder = owner as StateHolder
                val registry = arg as StateRegistry
                h0_2(holder, restored, registry)
            }

            // The value goes to the owner's z. When arg is a set the value is also added there,
            // and a null set skips that step.
            4 -> {
                (owner as z_2).z(param)
                (arg as ObjectSet?)?.add(param)
                Unit
            }

            // Stores the close cause, adding the non-cancellation error as suppressed, and shuts down
            5 -> {
                val recomposer = owner as C0_2
                var cause = arg as Throwable?
                var error = param as Throwable?
                synchronized(recomposer.b) {
                    if (cause != null) {
                        if (error != null) {
                            // A cancellation is not attached to the cause. Any other error becomes
                            // suppressed on it: a cause IOException with an IllegalStateException
                            // error keeps the IOException, with one suppressed exception.
                            if (error is CancellationException) {
                                error = null
                            }
                            error?.let { cause.addSuppressed(it) }
                        }
                    } else {
                        cause = null
                    }
                    recomposer.d = cause
                    val stateCell: StateCell = recomposer.t
                    val shutDown = w0_2.ShutDown
                    stateCell.update(null, shutDown)
                }
                Unit
            }

            6 -> {
                // Maps the incoming value with arg and stores the result as the owner's value,
                // replacing the previous mapped value on each call.
                val mapped = (arg as Mapper<Any?, Any?>).apply(param)
                (owner as K_2<Any?>).value = mapped
                Unit
            }

            7 -> {
                val session = param as ClosableSession
                (owner as () -> Unit).invoke()
                val check = arg as CloseCheck?
                if (check == null || check.invoke() as Boolean) {
                    session.close()
                }
                Unit
            }

            // Reports preview start and stop when the stream state changes
            8 -> {
                val state = param as PreviewView.StreamState
                Log.i("CameraView", "PreviewView Stream State changed to $state")
                // Only STREAMING counts as started, and every other state, including IDLE, counts
                // as stopped.
                val streaming = state == PreviewView.StreamState.STREAMING
                val lastStreaming = owner as Ref.BooleanRef
                // The owner ref holds the last reported state, so repeated callbacks with the same
                // state dispatch nothing. Its initial value decides whether a first IDLE reports a
                // stop.
                if (streaming != lastStreaming.element) {
                    val view = arg as CameraViewHolder
                    if (streaming) {
                        Log.i("CameraView", "invokeOnPreviewStarted()")
                        val surfaceId = UIManagerHelper.getSurfaceId(view)
                        // The event carries the view's surface id and view id. Code 14 goes with
                        // the start log and code 15 with the stop log below.
                        EventDispatcher.dispatch(
                            view,
                            CameraEvent(surfaceId, view.getId(), 14),
                        )
                    } else {
                        Log.i("CameraView", "invokeOnPreviewStopped()")
                        val surfaceId = UIManagerHelper.getSurfaceId(view)
                        EventDispatcher.dispatch(
                            view,
                            CameraEvent(surfaceId, view.getId(), 15),
                        )
                    }
                    // The ref is updated only after the dispatch, so if dispatch throws, the old
                    // state stays and the next callback with the same state retries.
                    lastStreaming.element = streaming
                }
                Unit
            }

            9 -> {
                val receiver = param as PropertyReceiver
                // Joins the two captured strings with a comma and a space, so "Date" and
                // "selected" give "Date, selected". A null string appears as "null".
                SemanticsProperties.setContentDescription("${owner as String?}, ${arg as String?}", receiver)
                Unit
            }

            // Rebuilds the picker state from its saved list
            10 -> {
                // Expects a five-item list in this order: start, end, first, last, mode. Start and
                // end may be null, and the other three must be Int.
                val list = param as List<*>
                val start = list[0] as Long?
                val end = list[1] as Long?
                val first = list[2] as Int
                val last = list[3] as Int
                // The range is rebuilt as inclusive, so 1900 and 2100 give 1900..2100.
                val range = IntRange(first, last)
                val mode = list[4] as Int
                // The date filter and the locale come from the captured values, not from the saved
                // list.
                PickerState(start, end, range, mode, owner as DateFilter, arg as Locale)
            }

            11 -> {
                val receiver = param as PropertyReceiver
                SemanticsProperties.setRole(receiver, 6)
                val scope = owner as DropdownScope
                val keyboard = arg as KeyboardController
                val toggle = DropdownToggle(scope, keyboard)
                (receiver as Configuration).set(Actions.onClick, LabeledAction(null, toggle))
                Unit
            }

            12 -> {
                val view = owner as View
                val callback = arg as () -> Unit
                // Returns a kind-7 EffectDisposer that wraps a ViewListener built from the view
                // and the callback, so the caller can dispose it later.
                EffectDisposer(7, ViewListener(view, callback))
            }

            // Draws the content, then fills the path with the current animated color
            13 -> {
                // Content is drawn first, so the path fill lands on top of it.
                val scope = (param as ContentScope) as NodeDrawScope
                scope.drawContent()
                // The non-null assertion requires the indicator's color animation to be set before
                // any draw.
                val colorAnimation = (arg as IndicatorNode).colorAnimation!!
                val color = (colorAnimation.current() as ColorValue).packed
                val fill = SolidFill(color)
                DrawArea.drawPath(scope, owner as PathData, fill, 0f, null, 60)
                Unit
            }

            14 -> {
                val layer = param as LayerScope
                val offset = (owner as SwipeHost).dragState.offset()
                // The low 32 bits of the packed size hold the height as float bits. A size packing
                // width 100 and height 40 yields 40f.
                val height = Float.fromBits((layer.size and 0xffffffffL).toInt())
                // Skips the transform when the offset or height is NaN or the height is zero,
                // which avoids dividing by zero below.
                if (!offset.isNaN() && !height.isNaN() && height != 0f) {
                    val progress = ((arg as AnimatedValue).current() as Number).toFloat()
                    layer.setScaleX(ScaleMath.scaleX(layer, progress))
                    layer.setScaleY(ScaleMath.scaleY(layer, progress))
                    // The pivot is centered horizontally and placed at (offset + height) / height
                    // vertically. With offset 20 and height 40 this gives 1.5, which lies below
                    // the layer's bottom edge.
                    layer.setTransformOrigin(GraphicsOps.transformOrigin(0.5f, (offset + height) / height))
                }
                Unit
            }

            15 -> {
                val receiver = param as PropertyReceiver
                SemanticsProperties.setTraversalIndex(receiver, 1f)
                SemanticsProperties.setContentDescription(owner as String, receiver)
                // The click action wraps arg as a kind-1 ClickAction, and it is added without a
                // label, after the traversal index and the description.
                val action = ClickAction(1, arg as () -> Unit)
                (receiver as Configuration).set(Actions.onClick, LabeledAction(null, action))
                Unit
            }

            16 -> {
                val layoutInfo = param as LayoutInfo
                val selectable = arg as Selectable
                // Pairs the selectable with its latest layout and replaces the state box's value,
                // so each layout callback overwrites the earlier entry.
                val entry = SelectionEntry(selectable, layoutInfo)
                ((owner as StateBox).state as MutableState<Any?>).value = entry
                Unit
            }

            // Draws the dial selector: handle, line from the center and center dot
            17 -> {
                val contentScope = param as ContentScope
                val clock = owner as ClockState
                // The selector offset packs x in the high 32 bits and y in the low 32 bits as
                // float bits. Each half is converted to pixels and repacked the same way into
                // selector.
                val offsetX = Float.fromBits((ClockGeometry.selectorOffset(clock) shr 32).toInt())
                val scope = contentScope as NodeDrawScope
                val x = scope.toPx(offsetX)
                val y = scope.toPx(Float.fromBits((ClockGeometry.selectorOffset(clock) and 0xffffffffL).toInt()))
                val selector = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                val handleRadius = scope.toPx(DialTokens.handleSize) / 2f
                val dialSize = clock.dialSize()
                val canvas = scope.canvas
                // Scales the handle radius by the dial's size over the container size. If
                // handleSize gives 48 px and the dial is half the container, the radius is 12 px.
                val radius = handleRadius * canvas.dpToPx(dialSize) / canvas.dpToPx(DialTokens.containerSize)
                val colors = arg as DialColors
                val selectorColor = colors.selectorColor
                // The base-color circle is drawn first, then the content, then the selector-color
                // circle, so the content sits between the two circles.
                DrawArea.drawCircle(scope, ColorValue.baseColor, radius, selector, 0, 56)
                scope.drawContent()
                DrawArea.drawCircle(scope, selectorColor, radius, selector, 11, 56)
                val trackWidth = scope.toPx(DialTokens.trackWidth)
                // The angle is read as radians for cos and sin, giving the unit direction scaled
                // by the radius.
                val dx = Math.cos((clock.angle.current() as Number).toFloat().toDouble()).toFloat() * radius
                val dy = Math.sin((clock.angle.current() as Number).toFloat().toDouble()).toFloat() * radius
                // The line ends at the selector minus the angle's unit direction times the radius.
                val lineEnd = Points.plus(
                    selector,
                    ((-dx).toRawBits().toLong() shl 32) or ((-dy).toRawBits().toLong() and 0xffffffffL),
                )
                // The track runs from the canvas center to the line end, with the track width
                // converted to pixels.
                DrawArea.drawLine(scope, selectorColor, SizeOps.center(canvas.size()), lineEnd, trackWidth, 0, 240)
                DrawArea.drawCircle(
                    scope,
                    selectorColor,
                    scope.toPx(DialTokens.centerSize) / 2f,
                    SizeOps.center(canvas.size()),
                    0,
                    120,
                )
                // The selected-content circle is drawn last, at the same spot and radius as the
                // selector.
                DrawArea.drawCircle(scope, colors.selectedContentColor, radius, selector, 4, 56)
                Unit
            }

            // On resume, reads the current accessibility states and registers the listeners
            18 -> {
                // Every other lifecycle event is ignored. Each resume adds the listeners to the
                // manager again.
                if (param as Event == Event.ON_RESUME) {
                    val watcher = owner as AccessibilityWatcher
                    val manager = arg as AccessibilityManager
                    val enabled = manager.isEnabled
                    // The current values are written before registering, so the states are correct
                    // even if no change event ever fires.
                    watcher.enabledState.value = enabled
                    manager.addAccessibilityStateChangeListener(watcher)
                    val touchListener = watcher.touchListener
                    // The touch and services listeners are optional, and a null one is skipped.
                    if (touchListener != null) {
                        val touchExplorationEnabled = manager.isTouchExplorationEnabled
                        touchListener.enabledState.value = touchExplorationEnabled
                        manager.addTouchExplorationStateChangeListener(touchListener)
                    }
                    // The switch access and voice access states are read and registered only on
                    // API 33 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val servicesListener = watcher.servicesListener
                        if (servicesListener != null) {
                            val switchAccess = AccessibilityWatcher.switchAccessEnabled(manager)
                            servicesListener.switchAccessState.value = switchAccess
                            val voiceAccess = AccessibilityWatcher.voiceAccessEnabled(manager)
                            servicesListener.voiceAccessState.value = voiceAccess
                            ServicesListenerCompat.register(manager, ListenerAdapters.wrap(servicesListener))
                        }
                    }
                }
                Unit
            }

            19 -> {
                val focusInfo = param as FocusInfo
                val popup = arg as PopupState
                // Launches an UpdateTask with the focus info and popup state in the captured
                // scope. The two nulls and the 3 are passed to Launchers unchanged.
                Launchers.launch(
                    owner as TaskScope,
                    null,
                    null,
                    UpdateTask(focusInfo, popup, null),
                    3,
                )
                Unit
            }

            // Scales the point by the animated value and stores it when it changed
            20 -> {
                val point = param as PointValue
                // Reads the animated value on every call, so the stored point follows the
                // animation.
                val scale = ((owner as AnimatedFloat).value as Number).toFloat()
                val x = Float.fromBits((point.packed shr 32).toInt()) * scale
                val y = Float.fromBits((point.packed and 0xffffffffL).toInt()) * scale
                val state = arg as MutableState<PointValue>
                // Compares each coordinate, so the state is written only when the scaled point
                // differs. Point (10, 4) at scale 0.5 stores (5, 2) unless (5, 2) is already
                // stored.
                if (Float.fromBits((state.value.packed shr 32).toInt()) != x ||
                    Float.fromBits((state.value.packed and 0xffffffffL).toInt()) != y
                ) {
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    state.value = PointValue(packed)
                }
                Unit
            }

            21 -> {
                val cacheScope = param as CacheScope
                val size = cacheScope.params.size()
                val layoutDirection = cacheScope.params.layoutDirection
                // The outline is built once per cache pass from the current size and layout
                // direction, then reused by every draw.
                val outline = (owner as OutlineShape).createOutline_Pq9zytI(size, layoutDirection, cacheScope)
                val colorSource = arg as ColorSource
                // A kind-22 adapter captures the outline and the color source, so the color is
                // read at draw time rather than when the cache is built.
                val drawOutline = CallbackAdapter(22, outline, colorSource)
                cacheScope.onDraw(DrawBlock(drawOutline, 0))
            }

            22 -> {
                val area = param as DrawArea
                // The color is fetched on every draw, so color changes show without rebuilding the
                // cached outline.
                val color = (arg as ColorSource).color()
                GraphicsOps.drawOutline(area, owner as ShapeOutline, color)
                Unit
            }

            23 -> {
                (owner as MutexLock).unlock(null)
                Unit
            }

            // Describes one edit command, marking the failed one
            24 -> {
                val command = param as EditOperation
                // The failed command is matched by identity, so an equal but distinct command gets
                // three spaces instead of the marker.
                val builder = StringBuilder(if ((owner as EditOperation?) === command) " > " else "   ")
                val description = when (command) {
                    is CommitText ->
                        "CommitTextCommand(text.length=${command.annotated.text.length}, newCursorPosition=${command.newCursorPosition})"
                    is SetComposingText ->
                        "SetComposingTextCommand(text.length=${command.annotated.text.length}, newCursorPosition=${command.newCursorPosition})"
                    is SetComposingRegion -> command.toString()
                    is DeleteSurrounding -> command.toString()
                    is DeleteSurroundingCodePoints -> command.toString()
                    is SetSelection -> command.toString()
                    is FinishComposing -> "FinishComposingTextCommand()"
                    is DeleteAll -> "DeleteAllCommand()"
                    else -> {
                        // Anonymous classes have no simple name, so the fallback text is used for
                        // them.
                        val name = command::class.simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                }
                builder.append(description).toString()
            }

            25 -> {
                val booleanValue = param as Boolean
                // Forwards the Boolean with the two captured callbacks, and returns whatever that
                // call returns.
                AudioPermissionHandlerKt.b(owner as () -> Unit, arg as () -> Unit, booleanValue)
            }

            else -> MultipleChoiceQuestionKt.f(owner as Answer, arg as (Any) -> Unit, param as String)
        }
    }
}
