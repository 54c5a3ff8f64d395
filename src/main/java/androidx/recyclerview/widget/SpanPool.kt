package androidx.recyclerview.widget

/** Keeps up to [capacity] span objects for reuse. */
class SpanPool(val capacity: Int) {
    private val items = ArrayDeque<Any>()

    @Synchronized
    fun acquire(): Any? = items.removeFirstOrNull()

    /** Keeps [item] unless the pool is full; true when kept. */
    @Synchronized
    fun release(item: Any): Boolean {
        if (items.size >= capacity) return false
        items.addLast(item)
        return true
    }
}
