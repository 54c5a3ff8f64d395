package androidx.lifecycle

/** A screen's state holder (a view model), kept in a store across configuration changes. */
abstract class i0_2 {
    /** Values attached to the view model by key (its saved-state attachment, ...). */
    @JvmField
    val tags = HashMap<String, Any?>()

    @Volatile
    private var cleared = false

    /** Called once when the view model is no longer used. */
    protected open fun onCleared() {
    }

    /** Clears the view model when its store drops it. */
    fun `clear$lifecycle_viewmodel_release`() {
        cleared = true
        onCleared()
    }
}
