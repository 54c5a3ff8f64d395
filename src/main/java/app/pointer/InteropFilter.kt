package app.pointer

import android.view.MotionEvent

/**
 * Hands pointer input to an Android view: [onTouchEvent] gets the motion events and answers whether
 * the view took them; [disallowIntercept] is set while the view asks its parents not to intercept.
 */
class InteropFilter(@JvmField val onTouchEvent: (MotionEvent) -> Boolean) {
    @JvmField
    var disallowIntercept = false
}
