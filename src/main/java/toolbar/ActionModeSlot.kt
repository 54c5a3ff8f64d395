package toolbar

import android.view.ActionMode
import java.util.concurrent.atomic.AtomicReference

/** Keeps the action mode a toolbar started, so the toolbar can finish it later. */
object ActionModeSlot {
    /** Stores [mode] (null when none was started) in [slot]. */
    @JvmStatic
    fun b(slot: AtomicReference<ActionMode?>, mode: ActionMode?) {
        slot.set(mode)
    }
}
