package app.pointer

import android.view.MotionEvent

/** Passes a motion event to [filter]'s view, not minding its answer; [kind] 1 is the only kind. */
class TouchForwarder(private val filter: InteropFilter, private val kind: Int) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        filter.onTouchEvent(event)
    }
}
