package app.popup

import app.unit.PixelRect

/** One way to place a popup on the y axis; [windowSize] is packed, height in the low 32 bits. */
interface VerticalPosition {
    /** The popup's y for a popup [height] tall opened from [anchor]. */
    fun position(anchor: PixelRect, windowSize: Long, height: Int): Int
}
