package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** Transition helpers. */
object y0_2 {
    /** Sets [epicenter] to [view]'s visible bounds on screen. */
    @JvmStatic
    fun j(view: View, epicenter: Rect) {
        if (view.isAttachedToWindow) {
            view.getGlobalVisibleRect(epicenter)
        } else {
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)
            epicenter.set(loc[0], loc[1], loc[0] + view.width, loc[1] + view.height)
        }
    }
}
