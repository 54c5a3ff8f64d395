package app.modules

import android.content.Context

/** The versions of a dynamic module: the one in the app and the one that can be downloaded. */
interface ModuleVersions {
    fun getLocalVersion(context: Context, moduleId: String): Int

    fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
}
