package app.platform

import android.view.View

/** Matches views; `kind` 1 matches the view whose id is [id]. */
class IdMatcher(
    val id: Int,
    val kind: Int,
) : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view.id == id
}
