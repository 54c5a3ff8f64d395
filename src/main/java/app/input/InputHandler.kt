package app.input

import app.core.PointerEvent

/** Hears the pointer events that reach a node. */
fun interface InputHandler {
    fun onPointerEvent(event: PointerEvent)
}
