package collections

import app.util.MultimapStore

/**
 * The values under [key] in [store], as a list over [delegate]; a sublist's [parent] is the list it
 * was taken from. Changes go through to [delegate] and keep the store's value count in step; a list
 * left empty leaves the store's map, and a first value puts it back.
 */
open class WrappedListView(
    private val store: MultimapStore,
    private val key: Any?,
    private val delegate: MutableList<Any?>,
    private val parent: WrappedListView?,
) : java.util.AbstractList<Any?>() {

    override val size: Int
        get() = delegate.size

    override fun get(index: Int): Any? = delegate[index]

    override fun set(index: Int, element: Any?): Any? = delegate.set(index, element)

    override fun add(index: Int, element: Any?) {
        val wasEmpty = isEmpty()
        delegate.add(index, element)
        store.totalSize++
        if (wasEmpty) {
            addToMap()
        }
    }

    override fun removeAt(index: Int): Any? {
        val removed = delegate.removeAt(index)
        store.totalSize--
        removeIfEmpty()
        return removed
    }

    private fun addToMap() {
        if (parent != null) {
            parent.addToMap()
        } else {
            store.map[key] = delegate
        }
    }

    private fun removeIfEmpty() {
        if (parent != null) {
            parent.removeIfEmpty()
        } else if (delegate.isEmpty()) {
            store.map.remove(key)
        }
    }
}
