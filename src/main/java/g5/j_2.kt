package g5

import android.graphics.Bitmap
import android.os.Build

/** Bitmap helpers of image loading (obfuscated name). */
object j_2 {
    /** The bitmap configs transformations can work on as they are. */
    @JvmField
    val a: Set<Bitmap.Config> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
        } else {
            setOf(Bitmap.Config.ARGB_8888)
        }
}
