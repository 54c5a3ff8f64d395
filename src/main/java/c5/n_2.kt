package c5

import android.content.Context
import app.size.Scale
import app.size.Size
import app.sizing.SizePrecision

/**
 * What an image is loaded for (obfuscated name): the [a] context, the target size [b], how it is
 * scaled into it [c], how exactly it must match [d], and the typed values of its extras by name.
 */
class n_2(
    @JvmField val a: Context,
    @JvmField val b: Size,
    @JvmField val c: Scale,
    @JvmField val d: SizePrecision,
    @JvmField val values: Map<String, Any?> = emptyMap(),
)
