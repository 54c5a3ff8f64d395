package toolbar

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * The floating action mode's callback, handing each step to [callback]; with no callback the
 * mode is not started.
 */
class ToolbarActionModeCallback(private val callback: ToolbarCallback?) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean =
        callback?.onCreateActionMode(mode, menu) ?: false

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
        callback?.onActionItemClicked(mode, item) ?: false

    override fun onDestroyActionMode(mode: ActionMode) {
        callback?.onDestroyActionMode()
    }
}
