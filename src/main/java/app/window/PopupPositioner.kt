package app.window

import app.unit.PixelRect
import units.Direction

/** Decides where a popup goes; sizes and the returned offset are packed, x or width in the high 32 bits. */
interface PopupPositioner {
    /** The popup's top-left corner in the window, for a popup of [contentSize] opened from [anchor]. */
    fun calculatePosition(anchor: PixelRect, windowSize: Long, direction: Direction, contentSize: Long): Long
}
