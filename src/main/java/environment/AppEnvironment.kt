package environment

import android.content.Context
import android.os.Build

/** Facts about how the app is installed. */
object AppEnvironment {
    /** Whether the app runs as an instant app. */
    @JvmStatic
    fun isFlagged(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
}
