package Cc

import android.content.Context
import coreutils.CoreUtils
import java.util.concurrent.ConcurrentHashMap

/** The core's shared state: [d] the initialisation listeners waiting for an app id, and the app's version. */
object a_2 {
    @JvmField
    val d = ConcurrentHashMap<String, Any>()

    /** The app's version name. */
    @JvmStatic
    fun a(context: Context): String = CoreUtils.getAppMeta(context).versionName

    /** The app's version code. */
    @JvmStatic
    fun b(context: Context): Int = CoreUtils.getAppMeta(context).versionCode
}
