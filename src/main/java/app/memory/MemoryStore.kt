package app.memory

/**
 * The memory cache: recent images held strongly, and every stored image also held weakly so it can
 * still be found while something else keeps it alive. Reads and writes lock on [lock].
 */
class MemoryStore {
    @JvmField
    val lock = Any()

    @JvmField
    val strongCache = StrongCache()

    @JvmField
    val weakCache = WeakCache()

    class StrongCache {
        private val map = LinkedHashMap<CacheKey, CacheValue>()

        fun get(key: CacheKey): CacheValue? = map[key]

        fun remove(key: CacheKey): CacheValue? = map.remove(key)
    }

    class WeakCache {
        @JvmField
        val entries = HashMap<CacheKey, ArrayList<WeakEntry>>()

        /** Drops the entries whose image is gone, and the keys left with none. */
        fun cleanUpIfNeeded() {
            val iterator = entries.values.iterator()
            while (iterator.hasNext()) {
                val list = iterator.next()
                list.removeAll { it.imageRef.get() == null }
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }
}
