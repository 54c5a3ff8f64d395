package app.platform

import android.view.View
import android.view.ViewGroup

/** Finds views in a view tree. */
object ViewSearch {
    /** The first of [root] and its descendants that [matcher] accepts, leaving out the subtree of [skip]; null if none. */
    @JvmStatic
    fun findNext(root: View, matcher: (View) -> Boolean, skip: View?): View? {
        if (matcher(root)) return root
        if (root is ViewGroup) {
            for (index in 0 until root.childCount) {
                val child = root.getChildAt(index)
                if (child === skip) continue
                val found = findNext(child, matcher, null)
                if (found != null) return found
            }
        }
        return null
    }
}
