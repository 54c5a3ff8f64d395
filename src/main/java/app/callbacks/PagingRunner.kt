package app.callbacks

/** Runs [loader]'s first load and tells [onState] the load state before and after it. */
class PagingRunner(val loader: PagingPresenter, val onState: (LoadState) -> Unit) {
    suspend fun run() {
        onState(LoadStateLoading.LOADING)
        val page = loader.handleRefresh()
        onState(if (page.nextKey == null) LoadStateNotLoading.COMPLETE else LoadStateNotLoading.INCOMPLETE)
    }
}
