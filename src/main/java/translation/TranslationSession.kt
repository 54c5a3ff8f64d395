package translation

import android.util.SparseArray
import app.semantics.ViewDataHolder

/** A translation of the screen's views; [viewStates] what is known of each view, by id. */
class TranslationSession {
    @JvmField
    val viewStates = SparseArray<ViewState>()

    /** A view's state: [viewDataHolder] holds its data, when it has any. */
    class ViewState(@JvmField val viewDataHolder: ViewDataHolder?)
}
