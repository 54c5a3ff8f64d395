package app.util

import app.dndevents.DropEvent

/** Where drag-and-drop events happen. */
object EventPositions {
    /** [event]'s position in the view, x and y float bits packed high and low. */
    @JvmStatic
    fun positionOf(event: DropEvent): Long =
        (event.dragEvent.x.toRawBits().toLong() shl 32) or (event.dragEvent.y.toRawBits().toLong() and 0xffffffffL)
}
