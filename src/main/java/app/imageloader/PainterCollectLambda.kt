package app.imageloader

import androidx.compose.runtime.snapshotFlow
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest
import lambdas.RequestLambda

/** Keeps [painter]'s state in step with its current request, dropping loads that a newer request replaces. */
class PainterCollectLambda(
    @JvmField val painter: AsyncImagePainter,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // mapLatest cancels an unfinished load as soon as a new request is emitted. Only the
        // newest request's state reaches the painter.
        snapshotFlow(RequestLambda(2, painter))
            .mapLatest(PainterStateLambda(painter))
            .collect(StateSinkAdapter(0, painter))
    }
}
