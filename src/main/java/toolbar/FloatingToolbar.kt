package toolbar

import android.view.ActionMode
import android.view.View
import java.util.concurrent.atomic.AtomicReference

/** The floating text toolbar of [view], and the action mode showing it while it is open. */
class FloatingToolbar(val view: View) {
    val actionMode = AtomicReference<ActionMode?>(null)
}
