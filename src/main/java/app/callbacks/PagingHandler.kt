package app.callbacks

import kotlinx.coroutines.sync.withLock

/** Carries out the loads a paged list asks [presenter] for. */
class PagingHandler(val presenter: PagingPresenter) {
    /** Loads the page [loadType] asks for; null when there is none on that side. */
    suspend fun handleLoad(loadType: LoadType): LoadResult? = when (loadType) {
        LoadType.REFRESH -> presenter.handleRefresh()
        LoadType.APPEND -> presenter.handleLoad()
        LoadType.PREPEND -> {
            val key = presenter.lock.withLock { presenter.pages.firstOrNull()?.prevKey }
            if (key == null) null else PagingPresenter.collectPages(presenter, key, LoadType.PREPEND)
        }
    }

    /** Loads the page at [key] again and puts it in place of the page at [pageIndex]. */
    suspend fun handleRefresh(pageIndex: Int, key: Any?): LoadResult {
        val result = presenter.source(LoadParams(key, presenter.pageSize))
        presenter.lock.withLock { presenter.pages[pageIndex] = result }
        return result
    }
}
