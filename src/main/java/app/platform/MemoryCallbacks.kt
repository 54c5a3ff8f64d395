/*
 * Clears a shared cache on low memory or at any trim level.
 */
package app.platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration

/** Drops what [cache] holds when memory runs low. */
class MemoryCallbacks(@JvmField val cache: MutableMap<Any?, Any?>) : ComponentCallbacks2 {
    /**
     * A configuration change leaves the cache as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        cache.clear()
    }

    override fun onTrimMemory(level: Int) {
        cache.clear()
    }
}
