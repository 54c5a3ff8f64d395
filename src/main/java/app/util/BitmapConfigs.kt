package app.util

import android.graphics.Bitmap

/** Checks on bitmap configs. */
object BitmapConfigs {
    @JvmStatic
    fun isHardware(config: Bitmap.Config): Boolean = config == Bitmap.Config.HARDWARE
}
