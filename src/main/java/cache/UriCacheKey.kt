package cache

/** The cache key of an encoded image: its source URI. */
data class UriCacheKey(val uri: String) : CacheKey {
    override fun keyString(): String = uri
}
