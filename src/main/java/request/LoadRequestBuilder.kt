package request

import android.content.Context
import app.request.LoadRequest
import app.size.Scale
import app.size.Size
import app.sizing.SizePrecision
import images.ImageTarget
import sizing.FixedSizeSource
import sizing.SizeSource

/**
 * Builds a [LoadRequest] for [context]. Options left unset are resolved at [build]: the size from
 * the original image size and the scale as FIT; a builder made from a request keeps that
 * request's resolved values until [resetResolvedValues].
 */
class LoadRequestBuilder(private val context: Context) {
    var data: Any? = null
    var target: ImageTarget? = null
    var sizeSource: SizeSource? = null
    var scaleType: Scale? = null
    var precision: SizePrecision? = null

    private var extras: Map<String, String> = emptyMap()
    private var values: Map<String, Any?> = emptyMap()
    private var memoryCachePolicy: LoadRequest.CachePolicy = LoadRequest.CachePolicy.ENABLED
    private var resolvedSizeSource: SizeSource? = null
    private var resolvedScaleType: Scale? = null

    /** A builder holding [request]'s values: what it defined stays defined, what it resolved stays resolved. */
    constructor(request: LoadRequest) : this(request.context ?: throw IllegalArgumentException("The request has no context")) {
        data = request.data
        target = request.target
        sizeSource = request.defined.sizeSource
        scaleType = request.defined.scaleType
        precision = request.defined.precision
        extras = request.extras
        values = request.values
        memoryCachePolicy = request.memoryCachePolicy
        resolvedSizeSource = request.sizeSource
        resolvedScaleType = request.scaleType
    }

    /** Forgets the resolved size source and scale, so [build] resolves them again. */
    fun resetResolvedValues() {
        resolvedSizeSource = null
        resolvedScaleType = null
    }

    fun build(): LoadRequest =
        LoadRequest(
            extras,
            values,
            memoryCachePolicy,
            precision ?: SizePrecision.EXACT,
            context,
            data,
            target,
            sizeSource ?: resolvedSizeSource ?: FixedSizeSource(Size.ORIGINAL),
            scaleType ?: resolvedScaleType ?: Scale.FIT,
            LoadRequest.Defined(sizeSource, scaleType, precision),
        )
}
