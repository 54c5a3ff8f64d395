package app.ui

import geometry.Point
import kotlinx.coroutines.CoroutineScope

/** A node that handles gestures in its [scope]; [onGesture] is run for each one. */
class GestureNode(private val scope: CoroutineScope, val onGesture: suspend (Point) -> Unit) {
    fun coroutineScope(): CoroutineScope = scope
}
