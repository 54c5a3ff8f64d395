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
) {
    /** The file system that file data is read from, and its metadata looked up in. */
    val fileSystem: okio.FileSystem
        get() = okio.FileSystem.SYSTEM
}
