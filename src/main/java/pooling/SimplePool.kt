package pooling

/** Keeps up to [maxSize] released objects for reuse. */
class SimplePool(val maxSize: Int) {
    private val pool = arrayOfNulls<Any>(maxSize)
    private var size = 0

    /** A kept object, or null when none is kept. */
    fun acquire(): Any? {
        if (size == 0) return null
        val instance = pool[--size]
        pool[size] = null
        return instance
    }

    /** Keeps [instance] if there is room; false when the pool is full. */
    fun release(instance: Any): Boolean {
        if (size == maxSize) return false
        pool[size++] = instance
        return true
    }
}
