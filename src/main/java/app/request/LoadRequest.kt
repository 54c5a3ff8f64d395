package app.request

import android.content.Context
import app.size.Scale
import app.size.Size
import app.sizing.SizePrecision
import images.ImageTarget
import request.LoadRequestBuilder
import sizing.FixedSizeSource
import sizing.SizeSource

/**
 * One image request: the memory-cache key [extras], the typed [values] of its extras by name, the
 * [memoryCachePolicy] and the size [precision]; the [context] it loads in, the [data] to load, the
 * [target] told of the load, where its size comes from [sizeSource], its [scaleType], and which of
 * these the caller set itself ([defined]).
 */
class LoadRequest(
    val extras: Map<String, String>,
    val values: Map<String, Any?>,
    val memoryCachePolicy: CachePolicy,
    val precision: SizePrecision,
    val context: Context? = null,
    val data: Any? = null,
    val target: ImageTarget? = null,
    val sizeSource: SizeSource = FixedSizeSource(Size.ORIGINAL),
    val scaleType: Scale = Scale.FIT,
    val defined: Defined = Defined(null, null, null),
) {
    /** Whether a cache may be read from and written to. */
    enum class CachePolicy(val readEnabled: Boolean, val writeEnabled: Boolean) {
        ENABLED(true, true),
        READ_ONLY(true, false),
        WRITE_ONLY(false, true),
        DISABLED(false, false),
    }

    /** The options the caller set itself; null where the request resolved or defaulted them. */
    class Defined(
        val sizeSource: SizeSource?,
        val scaleType: Scale?,
        val precision: SizePrecision?,
    )

    companion object {
        /** A builder that starts from [request]'s values. */
        @JvmStatic
        fun newBuilder(request: LoadRequest): LoadRequestBuilder = LoadRequestBuilder(request)
    }
}
