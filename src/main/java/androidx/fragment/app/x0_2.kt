package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** The transition implementation fragments use: sets a transition's epicenter. */
open class x0_2 {
    /** The epicenter given to the last transition, from [view]'s bounds. */
    @JvmField
    var epicenter: Rect? = null

    open fun setEpicenter(view: View, rect: Rect) {
        view.getGlobalVisibleRect(rect)
        epicenter = Rect(rect)
    }
}
