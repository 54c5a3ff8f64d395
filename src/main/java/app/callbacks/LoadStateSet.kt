package app.callbacks

/** The load states of one source of pages: the refresh, and the loads before and after the pages. */
class LoadStateSet(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {
    companion object {
        /** Nothing loading, and more to load both ways. */
        @JvmField
        val IDLE = LoadStateSet(
            LoadStateNotLoading.INCOMPLETE, LoadStateNotLoading.INCOMPLETE, LoadStateNotLoading.INCOMPLETE
        )
    }
}
