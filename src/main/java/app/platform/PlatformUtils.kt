package app.platform

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/** What kind of device the app runs on. */
object PlatformUtils {
    /** Whether the device is a TV (its UI mode is television). */
    @JvmStatic
    fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager ?: return false
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
