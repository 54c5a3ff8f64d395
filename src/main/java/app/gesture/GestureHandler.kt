package app.gesture

import android.graphics.PointF
import android.view.MotionEvent
import android.util.SparseArray

/** The shared scratch objects of the gesture handlers. */
object GestureHandlerRegistry {
    /** A point the hit tests reuse instead of allocating one per event. */
    @JvmField
    val sharedPoint = PointF()
}

/**
 * How handlers relate, by handler tag: which tags each waits for, makes wait for it, recognises
 * together with, and is cancelled by.
 */
class GestureRelationMap {
    val waitRelations = SparseArray<IntArray>()
    val requireRelations = SparseArray<IntArray>()
    val simultaneousRelations = SparseArray<IntArray>()
    val blockingRelations = SparseArray<IntArray>()
}

/**
 * One gesture recogniser attached to a view. [state] is 0 undetermined, 1 failed, 2 began,
 * 3 cancelled, 4 active or 5 ended; [trackedPointerIds] are the pointers it follows.
 */
open class GestureHandler(var tag: Int = 0) {
    @JvmField
    var state = 0

    /** Whether the gesture follows the pointers only while they stay over its view. */
    var trackTouches = false

    /** Whether it waits for another handler to fail before activating. */
    @JvmField
    var isAwaiting = false

    @JvmField
    var relationMap: GestureRelationMap? = null

    val trackedPointerIds: MutableSet<Int> = LinkedHashSet()

    fun sharesPointersWith(other: GestureHandler): Boolean = trackedPointerIds.any { it in other.trackedPointerIds }

    fun recognizesSimultaneouslyWith(other: GestureHandler): Boolean =
        relationMap?.simultaneousRelations?.get(tag)?.contains(other.tag) == true

    fun shouldBeCancelledBy(other: GestureHandler): Boolean =
        relationMap?.blockingRelations?.get(tag)?.contains(other.tag) == true

    /** Whether [other] must wait for this handler: this handler's require relations list [other]'s tag. */
    fun requiresWaitingFor(other: GestureHandler): Boolean =
        relationMap?.requireRelations?.get(tag)?.contains(other.tag) == true

    /** Restores the handler's settings to their defaults. */
    open fun reset() {
        trackTouches = false
    }

    /** An undetermined gesture begins (2). */
    fun begin() {
        if (state == 0) moveToState(2)
    }

    /**
     * An undetermined or begun gesture becomes active (4); [active] asks for it whatever the handler
     * would decide itself, and every handler here activates when asked.
     */
    open fun setActive(active: Boolean) {
        if (state == 0 || state == 2) moveToState(4)
    }

    /** A begun or active gesture ends (5). */
    fun complete() {
        if (state == 2 || state == 4) moveToState(5)
    }

    /** A gesture not yet finished fails (1). */
    fun fail() {
        if (state == 0 || state == 2 || state == 4) moveToState(1)
    }

    /**
     * A finished state (1, 3 or 5) clears the per-gesture data through [onEnd]; the state itself stays
     * for the one dispatching the events to read.
     */
    private fun moveToState(newState: Int) {
        if (state == newState) return
        state = newState
        if (newState == 1 || newState == 3 || newState == 5) {
            onEnd()
        }
    }

    /**
     * Mouse events arrive twice, as touch actions and as button actions: with a mouse only the
     * button actions and moves with the primary button count, and with touch the button actions are
     * dropped.
     */
    fun isValidEvent(sourceEvent: MotionEvent): Boolean {
        val action = sourceEvent.actionMasked
        if (sourceEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP
            ) {
                return false
            }
            if (action == MotionEvent.ACTION_MOVE) {
                return sourceEvent.buttonState and MotionEvent.BUTTON_PRIMARY != 0
            }
            return sourceEvent.actionButton == MotionEvent.BUTTON_PRIMARY
        }
        return action != MotionEvent.ACTION_BUTTON_PRESS && action != MotionEvent.ACTION_BUTTON_RELEASE
    }

    /** Handles one event; [event] is in the view's coordinates and [sourceEvent] as delivered. */
    open fun onTouchEvent(event: MotionEvent, sourceEvent: MotionEvent) {
    }

    /** Runs when the gesture is cancelled from outside, before its state changes. */
    protected open fun onCancel() {
    }

    /** Runs when the gesture finishes, to clear what it gathered. */
    protected open fun onEnd() {
    }
}
