package environment

import android.content.Context
import android.content.pm.ApplicationInfo

/** The app's own package, as the package manager describes it. */
class PackageWrapper private constructor(private val context: Context) {
    /** Whether the app is installed on the system image. */
    fun isPrivileged(): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

    companion object {
        @JvmStatic
        fun from(context: Context): PackageWrapper = PackageWrapper(context)
    }
}
