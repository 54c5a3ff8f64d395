package request

import android.graphics.Bitmap

/**
 * The defaults of every image request: bitmap config (field 6), whether hardware bitmaps
 * (field 7) and RGB_565 (field 8) may be used.
 */
class RequestDefaults(
    val bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
    val allowHardware: Boolean = true,
    val allowRgb565: Boolean = false,
) {
    companion object {
        /**
         * A copy of [defaults] keeping the fields whose bit is set in [mask]; a cleared bit turns
         * the field off (ARGB_8888, false).
         */
        @JvmStatic
        fun copyWithMask(defaults: RequestDefaults, mask: Int): RequestDefaults = RequestDefaults(
            if (mask and (1 shl 6) != 0) defaults.bitmapConfig else Bitmap.Config.ARGB_8888,
            mask and (1 shl 7) != 0 && defaults.allowHardware,
            mask and (1 shl 8) != 0 && defaults.allowRgb565,
        )
    }
}
