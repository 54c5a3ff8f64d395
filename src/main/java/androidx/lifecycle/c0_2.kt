package androidx.lifecycle

/** Ties view models made by a saved-state factory to the owner's registry and lifecycle. */
object c0_2 {
    const val TAG_SAVED_STATE = "androidx.lifecycle.savedstate.vm.tag"

    /**
     * Attaches [viewModel] to [registry] under [lifecycle] unless it is attached already, so a
     * view model taken again from its store keeps the attachment it has.
     */
    @JvmStatic
    fun a(viewModel: i0_2, registry: Any, lifecycle: Any) {
        if (!viewModel.tags.containsKey(TAG_SAVED_STATE)) {
            viewModel.tags[TAG_SAVED_STATE] = Pair(registry, lifecycle)
        }
    }
}
