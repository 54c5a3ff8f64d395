package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/** Keys of the extras a view model factory reads. */
object m0_2 {
    /** The key the view model is kept under in its store. */
    @JvmField
    val b: CreationExtras.Key<String> = object : CreationExtras.Key<String> {}
}
