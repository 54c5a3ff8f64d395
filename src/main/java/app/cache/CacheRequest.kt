package app.cache

/** A disk-cache lookup by [key]. */
class CacheRequest(val key: String)
