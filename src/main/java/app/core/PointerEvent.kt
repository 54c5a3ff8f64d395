package app.core

import android.view.MotionEvent
import app.pointer.PointerChange

/** One pointer event: the changes of every pointer down at the time. */
class PointerEvent(@JvmField val changes: List<PointerChange>) {
    /** The platform event this one was made from, if any. */
    @JvmField
    var motionEvent: MotionEvent? = null

    /** How the event goes on after a view has handled it; null when nothing reads that. */
    @JvmField
    var dispatchFlags: DispatchFlags? = null

    /** [passThrough]: whether later handlers may still consume the movement. */
    class DispatchFlags {
        @JvmField
        var passThrough = false
    }
}
