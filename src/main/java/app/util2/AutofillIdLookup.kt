package app.util2

import android.view.View

/** Reads a view's autofill id. */
object AutofillIdLookup {
    /** The view's autofill id in a holder, or null when the view has none. */
    @JvmStatic
    fun autofillIdOf(view: View): Holder? {
        val id = view.autofillId ?: return null
        return Holder(id)
    }

    /** An autofill id ([value]). */
    class Holder(@JvmField val value: Any?)
}
