package app.memory

/** A memory-cache key: the data's [key] text and the [extras] that refine it. */
data class CacheKey(val key: String, val extras: Map<String, String>)
