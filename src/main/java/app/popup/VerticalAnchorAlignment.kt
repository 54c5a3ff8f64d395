package app.popup

import app.layout.VerticalAlignment
import app.unit.PixelRect

/** Puts the popup's [popupAlignment] point on the anchor's [anchorAlignment] point, then moves it down by [offset]. */
class VerticalAnchorAlignment(
    val popupAlignment: VerticalAlignment,
    val anchorAlignment: VerticalAlignment,
    val offset: Int,
) : VerticalPosition {
    override fun position(anchor: PixelRect, windowSize: Long, height: Int): Int {
        val anchorPoint = anchorAlignment.align(0, anchor.height())
        val popupPoint = popupAlignment.align(0, height)
        return anchor.top + anchorPoint - popupPoint + offset
    }
}
