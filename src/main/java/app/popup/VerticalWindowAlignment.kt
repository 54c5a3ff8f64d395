package app.popup

import app.layout.VerticalAlignment
import app.unit.PixelRect

/**
 * Aligns the popup to the window by [alignment], kept [margin] pixels from the top and bottom edges;
 * a popup taller than the room between the margins is centred.
 */
class VerticalWindowAlignment(val alignment: VerticalAlignment, val margin: Int) : VerticalPosition {
    override fun position(anchor: PixelRect, windowSize: Long, height: Int): Int {
        val windowHeight = windowSize.toInt()
        if (height >= windowHeight - 2 * margin) {
            return Math.round((windowHeight - height) / 2f)
        }
        return alignment.align(height, windowHeight).coerceIn(margin, windowHeight - margin - height)
    }
}
