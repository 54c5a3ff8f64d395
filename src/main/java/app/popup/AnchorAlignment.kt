package app.popup

import app.layout.HorizontalAlignment
import app.unit.PixelRect
import units.Direction

/**
 * Puts the popup's [popupAlignment] point on the anchor's [anchorAlignment] point, then moves it by
 * [offset], mirrored in a right-to-left layout.
 */
class AnchorAlignment(
    val popupAlignment: HorizontalAlignment,
    val anchorAlignment: HorizontalAlignment,
    val offset: Int,
) : HorizontalPosition {
    override fun position(anchor: PixelRect, windowSize: Long, width: Int, direction: Direction): Int {
        val anchorPoint = anchorAlignment.align(0, anchor.width(), direction)
        val popupPoint = popupAlignment.align(0, width, direction)
        val resolvedOffset = if (direction == Direction.Ltr) offset else -offset
        return anchor.left + anchorPoint - popupPoint + resolvedOffset
    }
}
