package platform

import android.os.Build

/** Which platform APIs the device has. */
object ApiLevels {
    /** Android 8.0 (API 26) or later. */
    @JvmStatic
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
