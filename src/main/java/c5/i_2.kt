package c5

import android.graphics.Bitmap
import app.imaging.Extras
import app.request.RequestKeys

/** The extras of image requests and options (obfuscated name). */
object i_2 {
    /** The transformations applied to the loaded bitmap, in order. */
    @JvmField
    val a = RequestKeys.TRANSFORMATIONS

    /** Whether a drawable that is not a bitmap may be drawn into one so transformations can run. */
    @JvmField
    val f = Extras.Key("coil#allow_conversion_to_bitmap", true)

    /** The bitmap config a decode or conversion uses. */
    @JvmField
    val BITMAP_CONFIG = Extras.Key("coil#bitmap_config", Bitmap.Config.ARGB_8888)

    /** [options]' bitmap config. */
    @JvmStatic
    fun a(options: n_2): Bitmap.Config =
        (if (options.values.containsKey(BITMAP_CONFIG.name)) options.values[BITMAP_CONFIG.name] else BITMAP_CONFIG.default)
            as Bitmap.Config
}
