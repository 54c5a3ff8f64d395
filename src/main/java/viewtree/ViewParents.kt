package viewtree

import android.view.View
import android.view.ViewParent

/** Walks view trees upwards. */
object ViewParents {
    fun parentOf(view: View): ViewParent? = view.parent
}
