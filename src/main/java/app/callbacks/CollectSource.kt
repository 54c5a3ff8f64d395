package app.callbacks

/** A list of [items] that [collect] maps one by one through a suspending transform. */
class CollectSource(val items: Collection<Any?>) {
    /** The items, in order, each as [transform] makes it. */
    suspend fun collect(transform: suspend (Any?) -> Any?): List<Any?> {
        val mapped = ArrayList<Any?>(items.size)
        for (item in items) mapped.add(transform(item))
        return mapped
    }
}
