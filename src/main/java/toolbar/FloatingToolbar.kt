package toolbar

import android.view.ActionMode
import android.view.View

/** The floating text toolbar of [view], and the action mode showing it while it is open. */
class FloatingToolbar(val view: View) {
    var actionMode: ActionMode? = null
}
