package coreutil

import android.content.Context
import android.content.pm.PackageManager

/** Reads the app's own package data. */
object VersionProvider {
    /** The app's version name and code. */
    data class AppMeta(val versionName: String, val versionCode: Int)

    /** The app's version; name "" and code 0 when the package can't be read. */
    @JvmStatic
    fun getAppMeta(context: Context): AppMeta = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        AppMeta(info.versionName ?: "", info.versionCode)
    } catch (e: PackageManager.NameNotFoundException) {
        AppMeta("", 0)
    }
}
