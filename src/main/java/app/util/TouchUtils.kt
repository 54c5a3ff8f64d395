package app.util

import android.view.MotionEvent

/** Pointer positions of a touch event in screen coordinates. */
object TouchUtils {

    /**
     * The x of the pointers: their mean when [average] is set, else the last pointer's. A pointer
     * lifting in this event (ACTION_POINTER_UP) is left out.
     */
    fun getX(event: MotionEvent, average: Boolean): Float {
        val offset = event.rawX - event.x
        val excluded = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        if (average) {
            var sum = 0f
            var count = 0
            for (i in 0 until event.pointerCount) {
                if (i != excluded) {
                    sum += event.getX(i) + offset
                    count++
                }
            }
            return sum / count
        }
        var last = event.pointerCount - 1
        if (last == excluded) last--
        return event.getX(last) + offset
    }

    /** The y of the pointers, chosen as in [getX]. */
    fun getY(event: MotionEvent, average: Boolean): Float {
        val offset = event.rawY - event.y
        val excluded = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        if (average) {
            var sum = 0f
            var count = 0
            for (i in 0 until event.pointerCount) {
                if (i != excluded) {
                    sum += event.getY(i) + offset
                    count++
                }
            }
            return sum / count
        }
        var last = event.pointerCount - 1
        if (last == excluded) last--
        return event.getY(last) + offset
    }
}
