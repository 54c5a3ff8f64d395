package app.pointer

import android.view.MotionEvent
import app.core.PointerEvent

/** Hands a pointer event's platform motion event to a view's handler. */
object MotionEventDispatcher {
    /**
     * Calls [handler] with [event]'s motion event moved by -[offset] (x and y float bits, high and
     * low 32), i.e. into the view's coordinates; [cancel] sends it as ACTION_CANCEL. The motion
     * event is given back as it was.
     */
    @JvmStatic
    fun dispatch(event: PointerEvent, offset: Long, handler: (MotionEvent) -> Unit, cancel: Boolean) {
        val motionEvent = event.motionEvent
            ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
        val action = motionEvent.action
        if (cancel) {
            motionEvent.action = MotionEvent.ACTION_CANCEL
        }
        val x = java.lang.Float.intBitsToFloat((offset ushr 32).toInt())
        val y = java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt())
        motionEvent.offsetLocation(-x, -y)
        handler(motionEvent)
        motionEvent.offsetLocation(x, y)
        motionEvent.action = action
    }
}
