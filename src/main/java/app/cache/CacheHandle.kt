package app.cache

/** A read handle on one disk-cache entry. */
class CacheHandle(val snapshot: DiskCache.Snapshot) {
    val data: java.io.File
        get() = snapshot.file
}
