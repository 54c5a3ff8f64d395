package config

import android.content.Context
import android.os.Build

/** Reads settings the platform reports about the device (API 31 and above). */
class PlatformConfigHelper private constructor() {
    /** The device's media performance class; 0 when the device declares none. */
    fun readValue(context: Context): Int = Build.VERSION.MEDIA_PERFORMANCE_CLASS

    companion object {
        @JvmStatic
        val instance = PlatformConfigHelper()
    }
}
