// Stands in for Coil's coil.compose.AsyncImagePainter (coil-compose, an AAR): the painter's load state and its update.
package coil.compose

class AsyncImagePainter {
  var state: State = State.Empty
    private set

  fun updateState(input: State) {
    state = input
  }

  /** Where the painter's image load stands. */
  abstract class State {
    object Empty : State()

    /** Loading, showing [painter] (the placeholder) meanwhile. */
    class Loading(val painter: Any?) : State()
  }

  /** The painter that draws [drawable]; here the drawable itself stands for it. */
  fun j(drawable: android.graphics.drawable.Drawable): Any = drawable

  /** The same as [updateState]. */
  fun k(input: State) = updateState(input)
  /** The sizes the painter is drawn at, null until it is first drawn. */
  @JvmField
  val x = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
}
