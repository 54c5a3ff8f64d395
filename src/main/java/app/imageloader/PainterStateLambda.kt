/*
 * Runs one image load for an AsyncImagePainter and turns the outcome into a painter state. It
 * copies the incoming request, points its target at a holder wrapping the painter, and fills in
 * size source, scale type and precision only where the request leaves them open. It then executes
 * the copy on the loader read from the painter's u0 state. PainterCollectLambda uses it as its
 * mapLatest step.
 */
package app.imageloader

import androidx.compose.runtime.State
import coil.compose.AsyncImagePainter
import coil.compose.`AsyncImagePainter$State$Error`
import coil.compose.`AsyncImagePainter$State$Success`
import app.adapter.TaggedHolder as SizeLambda
import layout.ScaleModes
import loader.ImageLoaderBuilder.ImageLoader as PictureLoader
import request.LoadError
import app.request.LoadRequest
import request.LoadSuccess
import app.sizing.SizePrecision as PrecisionLevel
import app.size.Scale as ScaleType

/**
 * Loads a request on behalf of [painter] and turns the outcome into a painter state.
 * Only the options the request leaves open are filled in from the painter.
 */
class PainterStateLambda(
    @JvmField val painter: AsyncImagePainter,
) : suspend (Any?) -> PainterState {

    override suspend fun invoke(value: Any?): PainterState {
        // A flow value that is not a LoadRequest throws ClassCastException here.
        val request = value as LoadRequest
        val loader = (painter.u0 as State<*>).value as PictureLoader
        val builder = LoadRequest.newBuilder(request)
        builder.target = inapp2.TaggedHolder(2, painter)
        builder.resetResolvedValues()

        val defined = request.defined
        if (defined.sizeSource == null) {
            builder.sizeSource = SizeLambda(1, painter)
            builder.resetResolvedValues()
        }

        if (defined.scaleType == null) {
            val contentScale = painter.p0
            // Only the fit and inside modes give FIT; every other mode gives FILL.
            builder.scaleType =
                if (contentScale != ScaleModes.fit && contentScale != ScaleModes.inside) ScaleType.FILL else ScaleType.FIT
        }

        // Any precision other than EXACT, including none, becomes INEXACT, so only an explicit
        // EXACT survives.
        if (defined.precision != PrecisionLevel.EXACT) {
            builder.precision = PrecisionLevel.INEXACT
        }

        // Under mapLatest, a newer request cancels this block while it is suspended in the load.
        val result = loader.execute(builder.build())
        // A result that is neither a success nor an error throws NoWhenBranchMatchedException.
        return when (result) {
            is LoadSuccess -> `AsyncImagePainter$State$Success`(painter.j(result.drawable), result)
            is LoadError -> {
                val drawable = result.drawable
                // An error without a drawable still yields an Error state, with a null first
                // argument.
                `AsyncImagePainter$State$Error`(if (drawable != null) painter.j(drawable) else null, result)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
