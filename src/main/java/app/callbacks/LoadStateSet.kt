package app.callbacks

/** The load states of one source: refresh, prepend and append. */
data class LoadStateSet(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
) {
    companion object {
        /** Nothing loading and the end not reached, for all three. */
        @JvmField
        val IDLE = LoadStateSet(LoadStateNotLoading.INCOMPLETE, LoadStateNotLoading.INCOMPLETE, LoadStateNotLoading.INCOMPLETE)

        /**
         * A copy of [set] keeping the states whose bit is set in [mask] (1 refresh, 2 prepend,
         * 4 append); the others go back to not loading, end not reached.
         */
        @JvmStatic
        fun copy(set: LoadStateSet, mask: Int): LoadStateSet = LoadStateSet(
            if (mask and 1 != 0) set.refresh else LoadStateNotLoading.INCOMPLETE,
            if (mask and 2 != 0) set.prepend else LoadStateNotLoading.INCOMPLETE,
            if (mask and 4 != 0) set.append else LoadStateNotLoading.INCOMPLETE,
        )
    }
}
