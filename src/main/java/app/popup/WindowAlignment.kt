package app.popup

import app.layout.HorizontalAlignment
import app.unit.PixelRect
import units.Direction

/** Aligns the popup to the window by [alignment], kept inside the window; a popup wider than the window is centred. */
class WindowAlignment(val alignment: HorizontalAlignment) : HorizontalPosition {
    override fun position(anchor: PixelRect, windowSize: Long, width: Int, direction: Direction): Int {
        val windowWidth = (windowSize shr 32).toInt()
        if (width >= windowWidth) {
            return Math.round((windowWidth - width) / 2f)
        }
        return alignment.align(width, windowWidth, direction).coerceIn(0, windowWidth - width)
    }
}
