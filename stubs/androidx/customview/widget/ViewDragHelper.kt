// Stands in for androidx.customview.widget.ViewDragHelper (an AAR), under the member name R8 gave it: g continues a settle.
package androidx.customview.widget

import android.view.View
import android.widget.OverScroller

class ViewDragHelper(private val scroller: OverScroller) {
    /** The view being settled, if any. */
    var capturedView: View? = null

    /** Moves the settling view one step; false once it has arrived or when none settles. */
    fun g(): Boolean {
        val view = capturedView ?: return false
        if (!scroller.computeScrollOffset()) {
            capturedView = null
            return false
        }
        view.offsetLeftAndRight(scroller.currX - view.left)
        view.offsetTopAndBottom(scroller.currY - view.top)
        return true
    }
}
