package app.callbacks

import gh.c_2
import kotlinx.coroutines.sync.withLock

/**
 * Loads a paged list's pages from [source], [pageSize] items at a time, and keeps them in [pages]
 * under [lock]: [handleRefresh] starts over from [initialKey], [handleLoad] adds the page after
 * the last one loaded.
 */
class PagingPresenter(
    val source: suspend (LoadParams) -> LoadResult,
    val initialKey: Any?,
    val pageSize: Int,
) {
    val lock = c_2()
    val pages = ArrayList<LoadResult>()

    /** Drops every page and loads the first one again. */
    suspend fun handleRefresh(): LoadResult {
        lock.withLock { pages.clear() }
        return collectPages(this, initialKey, LoadType.REFRESH)
    }

    /** Loads the page after the last one; null when there is none or nothing is loaded yet. */
    suspend fun handleLoad(): LoadResult? {
        val key = lock.withLock { pages.lastOrNull()?.nextKey } ?: return null
        return collectPages(this, key, LoadType.APPEND)
    }

    companion object {
        /** Loads the page at [key] and adds it to [presenter]'s pages: first for PREPEND, last otherwise. */
        @JvmStatic
        suspend fun collectPages(presenter: PagingPresenter, key: Any?, loadType: LoadType): LoadResult {
            val result = presenter.source(LoadParams(key, presenter.pageSize))
            presenter.lock.withLock {
                if (loadType == LoadType.PREPEND) presenter.pages.add(0, result) else presenter.pages.add(result)
            }
            return result
        }
    }
}
