package sheets

import android.view.View
import app.gesture.TaskRunnable
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Moves [sheet]'s [view] one animation frame at a time towards [targetState] (TaskRunnable kind
 * 19); [pending] says a frame is already posted.
 */
class SheetSettleTask(@JvmField val sheet: SideSheetBehavior<*>, private val view: View) {
    @JvmField
    var targetState = 0

    @JvmField
    var pending = false

    private val step = TaskRunnable(19, this)

    /** Settles towards [state] on the next frame, unless a frame is already posted. */
    fun settle(state: Int) {
        targetState = state
        if (!pending) {
            view.postOnAnimation(step)
            pending = true
        }
    }
}
