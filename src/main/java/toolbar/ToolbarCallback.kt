package toolbar

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** What the text toolbar shows and does: it fills the menu and handles the item clicked. */
interface ToolbarCallback {
    fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean

    fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean

    fun onDestroyActionMode()
}
