package app.popup

import app.unit.PixelRect
import units.Direction

/** One way to place a popup on the x axis; [windowSize] is packed, width in the high 32 bits. */
interface HorizontalPosition {
    /** The popup's x for a popup [width] wide opened from [anchor]. */
    fun position(anchor: PixelRect, windowSize: Long, width: Int, direction: Direction): Int
}
