package collections

/** Values by long key, in key order; null capacity for the default. */
class LongSparseMap(capacity: Int?) {
    private val map = java.util.TreeMap<Long, Any?>()

    val size: Int
        get() = map.size

    fun get(key: Long): Any? = map[key]

    /** Stores [value] under [key] (value first, as callers pass them). */
    fun put(value: Any?, key: Long) {
        map[key] = value
    }

    fun remove(key: Long) {
        map.remove(key)
    }
}
