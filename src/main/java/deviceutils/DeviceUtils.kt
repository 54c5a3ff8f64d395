package deviceutils

import android.content.Context
import android.content.res.Configuration

/** The kind of device the app runs on, as sent with in-app requests. */
enum class DeviceType {
    MOBILE,
    TABLET,
    TV
}

object DeviceUtils {
    /** TV when the UI mode says so, tablet from 600dp smallest width, mobile otherwise. */
    @JvmStatic
    fun getDeviceType(context: Context): DeviceType {
        val configuration = context.resources.configuration
        if (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV
        }
        return if (configuration.smallestScreenWidthDp >= 600) DeviceType.TABLET else DeviceType.MOBILE
    }
}
