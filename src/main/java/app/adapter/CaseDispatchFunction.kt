/*
 * Packs many small callbacks into one function class: the constructor fixes a case number and two
 * captured values, and each call to invoke casts its single argument and both captures to the
 * types that case expects. Many cases run as effect setup on a DisposableEffectScope and return a
 * CaseDispatchFunctionV built with a smaller selector and the same pair, for the caller to keep as
 * the effect's result. Other cases place children in a layout pass, draw shapes, route drag
 * deltas, set navigation options, or turn camera state changes and detected barcodes into events
 * sent to a view. The cases share no state; each touches only the objects handed to it.
 */
package app.adapter

import android.util.Log
import android.view.View
import androidx.camera.core.CameraState
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import anim.DeltaSink
import anim.DeltaTarget
import camera.CameraViewHolder as BarcodeViewHolder
import camera.CameraException
import camera.CameraRestrictedError
import camera.CameraViewHolder
import camera.DeviceInUseError
import camera.DndBugError
import camera.FatalHalError
import camera.InvalidOutputError
import camera.RecoverableSessionError
import camera.ScannerFrame
import camera.SystemCameraError
import camera.UnknownCameraError
import events.CameraEvent
import codes.BarcodeFormat
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.UIManagerHelper
import common.BuilderAction
import drawing.ShapeRenderer
import events.Listener
import events.ListenerEvent
import events.ListenerImpl
import geometry.OffsetMath
import gestures.DeltaAccumulator
import gestures.DragDelta
import gestures.DragNode
import N.s_2.Orientation
import gestures.ScrollConsumer
import gestures.ScrollLogic
import gestures.ScrollRequest
import graphics.LayerScope
import graphics.PaintSpec
import graphics.ShapeInfo
import graphics.WrappedShape
import grid.GridLineProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layoutactions.PlacementAction
import layoutmod.InsetsHolder
import layoutmod.OffsetNode
import layoutmod.ShiftNode
import layoutnode.CanvasDrawScope
import lazygrid.GridMeasurer
import lazygrid.ItemProvider
import lazygrid.ItemSpan
import navcompose.LifecycleEffectResult
import navcompose.NavigatorEntry
import navigation.AnimSpec
import navigation.NavEntry
import navigation.NavGraphNode
import navigation.Destination as NavNode
import navigation.NavOptionsScope
import navigation.PopUpToSpec
import navutil.NavGraphs
import navutil.NavHierarchy
import placement.PlaceableItem
import placement.PlacementContext
import prefs.MutablePrefs
import scannerevents.CodeScannedEvent
import scanning.DetectedBarcode
import screens.ActivityState
import screens.ScreenContainerState
import screens.AppearableView as ScreenFragmentItem
import screens.AppearableHost as ScreenItem
import app.installer.PreferenceStore
import textinput.FieldValue
import textmodel.LayoutResult
import textmodel.TextSpan
import textui.CoordinateHolder
import textui.HighlightState
import textui.InlineContentHelper
import textui.TextLayoutRef
import units.PackedConstraints
import units.PackedOffset
import bridge.EventDispatcher as UiEventDispatcher
import scanning.FrameImage

/**
 * Shared function object; [caseId] selects which behaviour [invoke] runs,
 * [first] and [second] are the values it captured.
 */
class CaseDispatchFunction(val caseId: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
   /**
    * Each branch casts input, first and second on the spot, so a caseId paired with captures of
    * other types throws ClassCastException at the first cast that does not match.
    */
   @Suppress("UNCHECKED_CAST")
   override fun invoke(input: Any?): Any? {
      // Any caseId not listed below, negative ones included, falls to the else branch, which
      // expects input to be a list of detected barcodes.
      when (caseId) {
         0 -> {
            val effectScope = input as DisposableEffectScope
            val selection = first as TextSelectionHolder
            val items = selection.items
            val holder = second as NodeHolder
            // The holder is registered and the selection flagged active before the result is
            // built, so the returned object sees both changes already made.
            items.add(holder)
            val active = selection.active
            active.value = true
            return CaseDispatchFunctionV(0, selection, holder)
         }

         1 -> {
            val effectScope = input as DisposableEffectScope
            val node = second as TreeNode
            (first as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = NodeCallbackTask(node, null))
            return NoOpResult()
         }

         2 -> {
            val effectScope = input as DisposableEffectScope
            val parent = first as TreeNode
            val attachedNodes = parent.attachedNodes
            val child = second as TreeNode
            // The child is added to the parent's attachedNodes right away; the returned selector-1
            // object carries the same parent and child.
            attachedNodes.add(child)
            return CaseDispatchFunctionV(1, parent, child)
         }

         3 -> {
            val effectScope = input as DisposableEffectScope
            val parent = first as TreeNode?
            val child = second as ChildNode?
            return CaseDispatchFunctionV(2, parent, child)
         }

         4 -> {
            val effectScope = input as DisposableEffectScope
            val parent = first as TreeNode
            val childTargets = parent.childTargets
            val target = second as ChildNodeTarget
            // The target goes into the parent's childTargets list; an object added twice is simply
            // stored twice if that list allows duplicates.
            childTargets.add(target)
            return CaseDispatchFunctionV(3, parent, target)
         }

         5 -> {
            val preferences = input as MutablePrefs
            val store = first as PreferenceStore
            val key = PreferenceStore.valueKey
            val value = second as String
            // The value is written under PreferenceStore.valueKey first, so applyValue is handed
            // preferences that already hold it.
            preferences.set(key, value)
            store.applyValue(preferences, value)
            return null
         }

         6 -> {
            val drawScope = input as CanvasDrawScope
            // Drawing the content first makes the shape paint over it rather than under it.
            drawScope.drawContent()
            ShapeRenderer.drawShape(drawScope, first as ShapeInfo, second as PaintSpec, 0.0F, null, 60)
            return Unit
         }

         7 -> {
            val drawScope = input as CanvasDrawScope
            drawScope.drawContent()
            // Same as case 6, except the shape comes from the path inside a WrappedShape.
            ShapeRenderer.drawShape(drawScope, (first as WrappedShape).path, second as PaintSpec, 0.0F, null, 60)
            return Unit
         }

         8 -> {
            val cause = input as Throwable?
            (first as ListenerImpl).emitEvent(second as ListenerEvent)
            return Unit
         }

         9 -> {
            val cause = input as Throwable?
            (first as PendingRequests).requests.remove(second as ScrollRequest)
            return Unit
         }

         10 -> {
            val offset = (input as DragDelta).offset
            val node = second as DragNode
            // Multiplying by 1.0F leaves the offset unchanged; the packed long keeps x in the high
            // 32 bits and y in the low 32 bits.
            val scaled = OffsetMath.times(offset, 1.0F)
            val orientation = node.orientation
            // the component along the node's orientation
            val delta = Float.fromBits((if (orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
            val controller = (first as DeltaTarget).controller
            // The chosen component is converted by the controller and sent to its target as a
            // single float delta.
            DeltaSink.send(controller.target as DeltaSink, controller.convert(delta))
            return Unit
         }

         11 -> {
            val offset = (input as DragDelta).offset
            // Horizontal logic copies the offset with selector 1, every other orientation with
            // selector 2, each time passing 0.0F; the copy then goes to consume with mode 1.
            val consumed = if ((second as ScrollLogic).orientation == Orientation.Horizontal) OffsetMath.copyOffset(offset, 1, 0.0F) else OffsetMath.copyOffset(offset, 2, 0.0F)
            (first as ScrollConsumer).consume(1, consumed)
            return Unit
         }

         12 -> {
            input as Long
            val accumulator = first as DeltaAccumulator
            val pending = accumulator.pending
            // Pending is cleared before the callback runs, so deltas added while it runs start
            // from zero. Example: pending 3.5 becomes 0.0 and the callback receives 3.5.
            accumulator.pending = 0.0F
            (second as (Float) -> Any?).invoke(pending)
            return Unit
         }

         13 -> {
            val navOptions = input as NavOptionsScope
            val animAction = BuilderAction(10)
            val anim = AnimSpec()
            // Enter and exit start at -1 so the builder action only has to set what it changes;
            // whatever it leaves becomes the options' enter and exit animations.
            anim.enter = -1
            anim.exit = -1
            animAction.invoke(anim)
            val enter = anim.enter
            val data = navOptions.builder
            data.enterAnim = enter
            data.exitAnim = anim.exit
            val destination = first as NavNode
            // Only a graph destination is checked; other destinations get the animations alone and
            // no popUpTo.
            if (destination is NavGraphNode) {
               val iterator = NavHierarchy.ancestors(destination).iterator()
               // The loop walks the destination's ancestors and stops without popUpTo once one
               // equals the parent of the current node. If the ancestors run out with no match,
               // popUpTo is set to the start destination of the entry's graph.
               do {
                  val hasNext = iterator.hasNext()
                  val entry = second as NavEntry
                  if (!hasNext) {
                     val startId = NavGraphs.findStart(entry.core.graph()).identity.id
                     val popUpToAction = BuilderAction(11)
                     navOptions.popUpToId = startId
                     // Inclusive is reset to false before the spec is built, and then overwritten
                     // with the spec's own inclusive and saveState after the builder action has
                     // run.
                     navOptions.inclusive = false
                     val popUpTo = PopUpToSpec()
                     popUpToAction.invoke(popUpTo)
                     navOptions.inclusive = popUpTo.inclusive
                     navOptions.saveState = popUpTo.saveState
                     break
                  }
                  val element = iterator.next()
                  val current = entry.core.currentNode()
               } while (element != current?.parent)
            }
            return Unit
         }

         14 -> {
            val effectScope = input as DisposableEffectScope
            val state = first as androidx.compose.runtime.i1_2?
            val navigator = second as NavigatorEntry?
            return CaseDispatchFunctionV(5, state, navigator)
         }

         15 -> {
            val effectScope = input as DisposableEffectScope
            val navEntry = first as NavEntry
            val owner = second as LifecycleOwner
            val core = navEntry.core
            // The observer is moved only when the owner changes, so repeated setup with the same
            // owner never adds it a second time.
            if (owner != core.lifecycleOwner) {
               val previous = core.lifecycleOwner
               val observer = core.lifecycleObserver
               // The observer is removed from the old owner's lifecycle before the new owner is
               // stored, so one observer is never attached to two lifecycles.
               if (previous != null) {
                  val lifecycle = previous.lifecycle
                  if (lifecycle != null) {
                     lifecycle.removeObserver(observer)
                  }
               }
               core.lifecycleOwner = owner
               owner.lifecycle.addObserver(observer)
            }
            return LifecycleEffectResult()
         }

         16 -> {
            val item = input as ScreenItem
            // Because && binds tighter than ||, this is true when the item is neither the ref's
            // current element nor in activeItems, or when its screen is INACTIVE, whatever the
            // first part says.
            return item !== (first as Ref.ObjectRef<*>).element && !(second as ScreenContainerState).activeItems.contains(item)
               || (item as ScreenFragmentItem).screen().activityState == ActivityState.INACTIVE
         }

         17 -> {
            val context = input as PlacementContext
            val node = first as OffsetNode
            val rtlAware = node.rtlAware
            val placeable = second as PlaceableItem
            // rtlAware picks placeRelative, which mirrors the x position under right-to-left
            // layout; otherwise place uses x and y as given, with a trailing 0.0F.
            if (rtlAware) {
               PlacementContext.placeRelative(context, placeable, context.toPx(node.x), context.toPx(node.y))
            } else {
               context.place(placeable, context.toPx(node.x), context.toPx(node.y), 0.0F)
            }
            return Unit
         }

         18 -> {
            val context = input as PlacementContext
            val node = first as ShiftNode
            val rtlAware = node.rtlAware
            val placeable = second as PlaceableItem
            // Same placement rule as case 17, read from a ShiftNode instead of an OffsetNode.
            if (rtlAware) {
               PlacementContext.placeRelative(context, placeable, context.toPx(node.x), context.toPx(node.y))
            } else {
               context.place(placeable, context.toPx(node.x), context.toPx(node.y), 0.0F)
            }
            return Unit
         }

         19 -> {
            val effectScope = input as DisposableEffectScope
            val holder = first as InsetsHolder
            val attachCount = holder.attachCount
            val view = second as View
            // Only the first attach, when the count is still 0, installs the insets listener;
            // later attaches to the same holder just raise the count.
            if (attachCount == 0) {
               val listener = holder.insetsListener
               androidx.core.view.N_2.m(view, listener)
               // A view that is already attached will not fire the attach callback, so insets are
               // requested directly; the attach listener covers views that attach later.
               if (view.isAttachedToWindow) {
                  view.requestApplyInsets()
               }

               view.addOnAttachStateChangeListener(listener)
               androidx.core.view.X_2.q(view, listener)
            }

            // The count is raised after the check, so the first attach sees 0 and the next one
            // sees 1.
            holder.attachCount++
            return CaseDispatchFunctionV(6, holder, view)
         }

         20 -> {
            val lineIndex = input as Int
            val line = (first as GridLineProvider).lineAt(lineIndex)
            val spans = line.spans
            val size = (spans as List<*>).size
            val list = ArrayList<Pair<Int, PackedConstraints>>(size)
            val count = (spans as Collection<*>).size
            // Items in a line get consecutive indices from firstIndex, and each span starts where
            // the previous one ended. Example: firstIndex 5, spans 1 and 2 give (5, constraints
            // for start 0 span 1) and (6, constraints for start 1 span 2).
            var itemIndex = line.firstIndex
            var start = 0
            for (position in 0 until count) {
               val span = (spans[position] as ItemSpan).packed.toInt()
               val constraints = (second as GridMeasurer).childConstraints(start, span)
               list.add(Pair(itemIndex, PackedConstraints(constraints)))
               itemIndex++
               start += span
            }

            return list
         }

         21 -> {
            val itemIndex = input as Int
            val measurer = first as GridMeasurer
            val lineProvider = measurer.lineProvider
            val span = lineProvider.spanOf(itemIndex)
            // A single item is measured as if it began at start 0, with the span the line provider
            // reports for it.
            val constraints = measurer.childConstraints(0, span)
            val provider = second as ItemProvider
            return provider.createItem(itemIndex, 0, span, provider.spacing, constraints)
         }

         22 -> {
            val context = input as PlacementContext
            val placements = second as ArrayList<*>
            val action = PlacementAction(placements, 1)
            // The active flag is set only while the placement action runs and is cleared right
            // after it.
            context.active = true
            action.invoke(context)
            context.active = false
            (first as androidx.compose.runtime.f0_2).value
            return Unit
         }

         23 -> {
            val value = input as FieldValue?
            if ((first as FieldValue?) != value) {
               (second as (Any?) -> Any?).invoke(value)
            }

            return Unit
         }

         24 -> {
            val context = input as PlacementContext
            val layoutProvider = (second as TextLayoutRef).layoutProvider
            // When the helper returns null nothing is placed; otherwise each pair is placed at the
            // offset from its lambda, or at 0L when the lambda is null.
            val list = InlineContentHelper.placeablesFor(first as List<*>, layoutProvider)
            if (list != null) {
               val size = list.size
               for (index in 0 until size) {
                  val pair = list[index] as Pair<*, *>
                  val placeable = pair.first as PlaceableItem
                  val offset = pair.second as (() -> Any?)?
                  PlacementContext.placeRelativeAtOffset(context, placeable, if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
               }
            }

            return Unit
         }

         25 -> {
            val effectScope = input as DisposableEffectScope
            val state = first as androidx.compose.runtime.f0_2?
            val listener = second as Listener?
            return CaseDispatchFunctionV(7, state, listener)
         }

         26 -> {
            val layerScope = input as LayerScope
            val highlight = first as HighlightState
            val text = highlight.text
            val layoutState = highlight.layoutState
            val layout = layoutState.value as LayoutResult?
            val layoutText = layout?.input?.text
            var path: ShapeInfo? = null
            // The highlight path is built only when the layout was produced from the current text,
            // so a stale layout never yields a clip.
            if (text == layoutText) {
               val current = layoutState.value as LayoutResult?
               if (current != null) {
                  val span = HighlightState.rangeFor(second as TextSpan, current)
                  if (span != null) {
                     val start = span.start
                     val end = span.end
                     path = current.pathForRange(start, end)
                     val startBox = current.boxAt(start)
                     // The last character of the range is end - 1, since end is exclusive.
                     val lastIndex = end - 1
                     val endBox = current.boxAt(lastIndex)
                     val paragraphs = current.paragraphs
                     // If the range starts and ends on the same line, the left edge is the smaller
                     // of the two box lefts; a range over several lines uses 0. Example: lefts 40
                     // and 10 on one line give 10, and with top 20 the path shifts by (-10, -20).
                     val left = (if (paragraphs.lineOf(start) == paragraphs.lineOf(lastIndex)) Math.min(endBox.left, startBox.left) else 0.0F).toRawBits().toLong()
                     // moves the path by the negated packed offset (left, top)
                     path.offsetBy(((0xffffffffL and startBox.top.toRawBits().toLong()) or (left shl 32)) xor 0x8000000080000000UL.toLong())
                  }
               }
            }

            var shape: CoordinateHolder? = null
            if (path != null) {
               shape = CoordinateHolder(path)
            }

            // Shape and clip are applied only when a path was built; in every other case the layer
            // is left untouched.
            if (shape != null) {
               layerScope.applyShape(shape)
               layerScope.setClip(true)
            }

            return Unit
         }

         27 -> {
            val context = input as PlacementContext
            val placed = first as ArrayList<*>?
            if (placed != null) {
               val size = placed.size
               for (index in 0 until size) {
                  val pair = placed[index] as Pair<*, *>
                  PlacementContext.placeRelativeAtOffset(context, pair.first as PlaceableItem, (pair.second as PackedOffset).packed)
               }
            }

            val pending = second as ArrayList<*>?
            if (pending != null) {
               val size = pending.size
               for (index in 0 until size) {
                  val pair = pending[index] as Pair<*, *>
                  val placeable = pair.first as PlaceableItem
                  val offset = pair.second as (() -> Any?)?
                  PlacementContext.placeRelativeAtOffset(context, placeable, if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
               }
            }

            return Unit
         }

         28 -> {
            val state = input as CameraState
            val type = state.type
            val hasError = state.error != null
            Log.i("CameraSession", "Camera State: $type (has error: $hasError)")
            val isOpen = state.type == CameraState.Type.OPEN
            val wasOpen = first as Ref.BooleanRef
            val previous = wasOpen.element
            val view = (second as CameraViewHolder).view
            // Start and stop events go out only when the open state flips, and the BooleanRef
            // remembers the last state so repeated OPEN or non-OPEN states are ignored.
            if (isOpen != previous) {
               if (isOpen) {
                  Log.i("CameraView", "invokeOnStarted()")
                  val surfaceId = UIManagerHelper.getSurfaceId(view)
                  val id = view.id
                  UiEventDispatcher.dispatch(view, CameraEvent(surfaceId, id, 16))
               } else {
                  Log.i("CameraView", "invokeOnStopped()")
                  val surfaceId = UIManagerHelper.getSurfaceId(view)
                  val id = view.id
                  UiEventDispatcher.dispatch(view, CameraEvent(surfaceId, id, 17))
               }

               wasOpen.element = isOpen
            }

            val error = state.error
            // An error is reported on every state that carries one, even when the open state did
            // not change.
            if (error != null) {
               val exception: CameraException
               // Codes 1 to 7 each map to their own exception, and any other code becomes
               // UnknownCameraError, which keeps only the cause.
               when (error.code) {
                  1 -> exception = SystemCameraError("system", "max-cameras-in-use",
                     "The maximum amount of Cameras available for simultaneous use has been reached!",
                     error.cause)
                  2 -> exception = DeviceInUseError("device", "camera-already-in-use",
                     "The given Camera Device is already in use!", error.cause)
                  3 -> exception = RecoverableSessionError("session", "recoverable-error",
                     "An unknown error occurred while creating the Camera Session, but the Camera can recover from it.",
                     error.cause)
                  4 -> exception = InvalidOutputError("session", "invalid-output-configuration",
                     "Failed to configure the Camera Session because the output/stream configurations are invalid!",
                     error.cause)
                  5 -> exception = CameraRestrictedError("system", "camera-is-restricted",
                     "Camera functionality is not available because it has been restricted by the operating system, possibly due to a device policy.",
                     error.cause)
                  6 -> exception = FatalHalError("device", "fatal-error",
                     "An unknown fatal error occurred in the Camera HAL! Try restarting the phone.",
                     error.cause)
                  7 -> exception = DndBugError("system", "do-not-disturb-bug",
                     "The Camera Device could not be opened because of a bug in Android 9 (API 28) when do-not-disturb mode is enabled! Either update your Android version, or disable do-not-disturb.",
                     error.cause)
                  else -> exception = UnknownCameraError(error.cause)
               }

               // The exception goes to the view's onError, not thrown, so this callback itself
               // returns normally.
               view.onError(exception)
            }

            return Unit
         }

         else -> {
            val barcodes = input as List<*>
            // An empty result list sends no event at all.
            if (!barcodes.isEmpty()) {
               val view = (first as BarcodeViewHolder).view
               val image = second as FrameImage
               val height = image.height
               val width = image.width
               // The event's frame size is taken from the analysed image, not from the view.
               val frame = ScannerFrame(width, height)
               val codes = Arguments.createArray()
               for (item in barcodes) {
                  val barcode = item as DetectedBarcode
                  val code = Arguments.createMap()
                  var format = barcode.barcode.format
                  // Values above 4096 and zero become -1. Only single bit values from 1 to 4096
                  // name a format; any other value, such as 3, ends up as UNKNOWN.
                  if (format > 4096 || format == 0) {
                     format = -1
                  }

                  val type: BarcodeFormat
                  when (format) {
                     1 -> type = BarcodeFormat.CODE_128
                     2 -> type = BarcodeFormat.CODE_39
                     4 -> type = BarcodeFormat.CODE_93
                     8 -> type = BarcodeFormat.CODABAR
                     16 -> type = BarcodeFormat.DATA_MATRIX
                     32 -> type = BarcodeFormat.EAN_13
                     64 -> type = BarcodeFormat.EAN_8
                     128 -> type = BarcodeFormat.ITF
                     256 -> type = BarcodeFormat.QR
                     512 -> type = BarcodeFormat.UPC_A
                     1024 -> type = BarcodeFormat.UPC_E
                     2048 -> type = BarcodeFormat.PDF_417
                     4096 -> type = BarcodeFormat.AZTEC
                     else -> type = BarcodeFormat.UNKNOWN
                  }

                  code.putString("type", type.typeName)
                  code.putString("value", barcode.barcode.text())
                  val box = barcode.boundingBox
                  // Width and height are worked out from the box edges, for example left 10 and
                  // right 60 give width 50. The frame key is left out when there is no box.
                  if (box != null) {
                     val boxMap = Arguments.createMap()
                     boxMap.putInt("x", box.left)
                     boxMap.putInt("y", box.top)
                     boxMap.putInt("width", box.right - box.left)
                     boxMap.putInt("height", box.bottom - box.top)
                     code.putMap("frame", boxMap)
                  }

                  val points = barcode.cornerPoints
                  // Corners keep the order the detector gave and are left out when the detector
                  // supplies none.
                  if (points != null) {
                     val corners = Arguments.createArray()
                     for (point in points) {
                        val map = Arguments.createMap()
                        map.putInt("x", point.x)
                        map.putInt("y", point.y)
                        corners.pushMap(map)
                     }

                     code.putArray("corners", corners)
                  }

                  codes.pushMap(code)
               }

               val event = Arguments.createMap()
               event.putArray("codes", codes)
               val frameMap = Arguments.createMap()
               frameMap.putInt("width", frame.width)
               frameMap.putInt("height", frame.height)
               event.putMap("frame", frameMap)
               val surfaceId = UIManagerHelper.getSurfaceId(view)
               val id = view.id
               // The event goes to the scanning view's own id and surface, with all codes in the
               // batch packed into one event.
               UiEventDispatcher.dispatch(view, CodeScannedEvent(surfaceId, id, event, 2))
            }

            return Unit
         }
      }
   }
}
