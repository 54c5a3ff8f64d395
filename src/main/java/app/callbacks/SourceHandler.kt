package app.callbacks

import kotlinx.coroutines.sync.withLock

/** Loads more through [handler] when the list reads an item within [prefetchDistance] of either loaded end. */
class SourceHandler(val handler: PagingHandler, val prefetchDistance: Int) {
    /** Told that the item at [index] was read; [loadType] is the side it is moving toward. */
    suspend fun handleSource(index: Int, loadType: LoadType) {
        val loaded = handler.presenter.lock.withLock { handler.presenter.pages.sumOf { it.items.size } }
        val near = when (loadType) {
            LoadType.APPEND -> index >= loaded - prefetchDistance
            LoadType.PREPEND -> index < prefetchDistance
            LoadType.REFRESH -> false
        }
        if (near) handler.handleLoad(loadType)
    }
}
