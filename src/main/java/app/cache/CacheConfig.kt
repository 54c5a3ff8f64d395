package app.cache

/** How many entries a cache keeps. */
class CacheConfig(val maxEntries: Int)
