package app.store

import app.cache.CacheRequest
import app.cache.DiskCache

/** One request against a disk cache, opened lazily. */
class CacheSession(val diskCache: Any, val request: Any) {
    /** Opens the disk cache, making its directory if [create]. */
    fun ensureOpen(create: Boolean) {
        (diskCache as DiskCache).open(create)
    }

    constructor(diskCache: DiskCache, request: CacheRequest) : this(diskCache as Any, request as Any)
}
