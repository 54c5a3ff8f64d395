package app.callbacks

/** Fetches pages from the network with [fetch] and hands each to [store] before the list reads it. */
open class RemoteMediator(
    val fetch: suspend (LoadParams) -> LoadResult,
    val store: suspend (LoadResult) -> Unit,
) {
    open suspend fun load(params: LoadParams): LoadResult = load(this, params)

    companion object {
        /** Fetches the page [params] asks for, stores it and returns it. */
        @JvmStatic
        suspend fun load(mediator: RemoteMediator, params: LoadParams): LoadResult {
            val page = mediator.fetch(params)
            mediator.store(page)
            return page
        }
    }
}
