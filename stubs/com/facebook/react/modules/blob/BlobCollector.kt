// Stands in for React Native's com.facebook.react.modules.blob.BlobCollector (react-android AAR): hooks
// the blob module into the JS runtime of a context, here by remembering which module serves it.
package com.facebook.react.modules.blob

import com.facebook.react.bridge.ReactApplicationContext
import java.util.WeakHashMap

object BlobCollector {
    private val installed = WeakHashMap<ReactApplicationContext, BlobModule>()

    /** Installs [module] as the blob collector of [context]'s JS runtime. */
    @JvmStatic
    fun a(context: ReactApplicationContext, module: BlobModule) {
        synchronized(installed) { installed[context] = module }
    }
}
