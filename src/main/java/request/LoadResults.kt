package request

import android.graphics.drawable.Drawable
import app.request.LoadRequest

/** What running a [LoadRequest] gave. */
sealed class LoadResult {
    abstract val request: LoadRequest
}

/** The request loaded [drawable]. */
class LoadSuccess(val drawable: Drawable, override val request: LoadRequest) : LoadResult()

/** The request failed with [throwable]; [drawable] is what to show instead, if anything. */
class LoadError(val drawable: Drawable?, override val request: LoadRequest, val throwable: Throwable) : LoadResult()
