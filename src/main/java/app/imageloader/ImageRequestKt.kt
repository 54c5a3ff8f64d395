package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import layout.ScaleMode
import layout.ScaleModes
import app.request.LoadRequest
import request.LoadRequestBuilder
import sizing.FixedSizeSource
import app.size.Size as PixelSize
import sizing.SizeSource
import units.ConstraintPacking

val defaultRequest: Long = ConstraintPacking.pack(0, 0, 0, 0)

val originalSizeSource: FixedSizeSource =
    FixedSizeSource(PixelSize.original)

/**
 * Returns [model] when it already is a [LoadRequest], else creates and remembers one for it.
 *
 * @param model The data model to load.
 */
@Composable
fun rememberRequest(model: Any?): LoadRequest {
    // An existing request is passed through as is, not remembered.
    if (model is LoadRequest) {
        return model
    }
    val context = LocalContext.current
    // The request is rebuilt only when the context or model changes.
    return remember(context, model) {
        val builder = LoadRequestBuilder(context)
        builder.data = model
        builder.build()
    }
}

/**
 * Like [rememberRequest], but makes sure the request has a size source: the fixed original
 * size for [ScaleModes.none], otherwise one taken from the layout.
 *
 * @param model The data model to load.
 * @param contentScale How the loaded image is scaled into its bounds.
 */
@Composable
fun rememberImageRequest(
    model: Any?,
    contentScale: ScaleMode,
): LoadRequest {
    // A request that already defines a size source is returned unchanged.
    if (model is LoadRequest && model.defined.sizeSource != null) {
        return model
    }
    val sizeSource: SizeSource =
        if (contentScale == ScaleModes.none) {
            originalSizeSource
        } else {
            // Remembered so the same layout size source survives recomposition.
            remember { LayoutSizeSource() }
        }
    if (model is LoadRequest) {
        // The request is re-derived only when the request or size source changes.
        return remember(model, sizeSource) {
            val builder = LoadRequest.newBuilder(model)
            builder.sizeSource = sizeSource
            builder.resetResolvedValues()
            builder.build()
        }
    }
    val context = LocalContext.current
    return remember(context, model, sizeSource) {
        val builder = LoadRequestBuilder(context)
        builder.data = model
        builder.sizeSource = sizeSource
        builder.resetResolvedValues()
        builder.build()
    }
}
