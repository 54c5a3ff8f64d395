package app.editing

/** An edit of one disk cache entry; once [detach]ed it no longer writes the entry. */
class CacheEditor(@JvmField val key: String) {
    @JvmField
    var detached = false

    /** Cuts this editor off from its entry; call it holding the cache's lock. */
    fun detach() {
        detached = true
    }
}
