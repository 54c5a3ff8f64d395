package app.platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration

/** Drops what [cache] holds when the configuration changes or memory runs low, since it was made for the old one. */
class ConfigurationCallbacks(@JvmField val cache: MutableMap<Any?, Any?>) : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {
        cache.clear()
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        cache.clear()
    }

    override fun onTrimMemory(level: Int) {
        cache.clear()
    }
}
