package cache

/** Identifies an entry of the image caches. */
interface CacheKey {
    /** The text the key is stored under. */
    fun keyString(): String
}
