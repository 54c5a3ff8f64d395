package app.request

import android.content.Context
import android.graphics.Bitmap
import app.size.Scale
import app.size.Size

/**
 * What a decode is asked for: the target [size] and [scale], the bitmap [config] (null for the
 * default) and free-form [tags] such as "coil#css".
 */
class Options(
    val context: Context,
    val config: Bitmap.Config?,
    val size: Size,
    val scale: Scale,
    val tags: Map<String, Any?> = emptyMap(),
)
