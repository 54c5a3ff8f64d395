// Stands in for Coil's coil.compose.AsyncImagePainter (coil-compose, an AAR): the painter's load state and its update.
package coil.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class AsyncImagePainter {
  var state: State = State.Empty
    private set

  /** The request being shown (a snapshot state, so a change is seen by snapshot readers). */
  var request: Any? by mutableStateOf<Any?>(null)

  /** The image loader that runs the requests, as a state. */
  @JvmField
  val u0: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(null)

  /** How the image is scaled into the painter's bounds. */
  @JvmField
  var p0: Any? = null

  fun updateState(input: State) {
    state = input
  }

  /** Where the painter's image load stands. */
  abstract class State {
    object Empty : State()

    /** Loading, showing [painter] (the placeholder) meanwhile. */
    class Loading(val painter: Any?) : State()

    /** Loaded: [painter] draws the image [result] gave. */
    class Success(val painter: Any, val result: Any) : State()

    /** Failed: [painter] draws the error drawable [result] gave, if any. */
    class Error(val painter: Any?, val result: Any) : State()
  }

  /** The painter that draws [drawable]; here the drawable itself stands for it. */
  fun j(drawable: android.graphics.drawable.Drawable): Any = drawable

  /** The same as [updateState]. */
  fun k(input: State) = updateState(input)
  /** The sizes the painter is drawn at, null until it is first drawn. */
  @JvmField
  val x = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
}

/** The painter's loaded state under its binary name. */
typealias `AsyncImagePainter$State$Success` = AsyncImagePainter.State.Success

/** The painter's failed state under its binary name. */
typealias `AsyncImagePainter$State$Error` = AsyncImagePainter.State.Error
