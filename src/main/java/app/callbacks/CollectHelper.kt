package app.callbacks

/**
 * The pages of one page event, each a list of items, with the original offsets [indices] of those
 * pages and the [loadType] that brought them.
 */
class CollectHelper(val pages: List<Collection<Any?>>, val indices: IntArray, val loadType: LoadType) {
    /** The same pages, offsets and load type, with every item as [transform] makes it. */
    suspend fun collect(transform: suspend (Any?) -> Any?): CollectHelper {
        val mapped = ArrayList<List<Any?>>(pages.size)
        for (page in pages) {
            val items = ArrayList<Any?>(page.size)
            for (item in page) items.add(transform(item))
            mapped.add(items)
        }
        return CollectHelper(mapped, indices, loadType)
    }
}
