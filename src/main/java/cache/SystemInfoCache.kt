package cache

import android.content.Context
import coreutils.CoreUtils
import model.AppMeta

/** Device and app details read once per process and kept. */
object SystemInfoCache {

    /** The SHA-256 of the device's DRM id, once read. */
    @JvmStatic
    @Volatile
    var cachedDrmId: String? = null

    private var appMeta: AppMeta? = null

    /** The app's label and version, read from the package manager on first use. */
    @JvmStatic
    @Synchronized
    fun getAppMeta(context: Context): AppMeta =
        appMeta ?: CoreUtils.getAppMeta(context).also { appMeta = it }
}
