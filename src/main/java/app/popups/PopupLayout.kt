package app.popups

import android.graphics.Rect

/** A popup window's content; its [position] comes from its [PlacementProvider]. */
class PopupLayout(private var positionProvider: PlacementProvider) {
    /** The anchor's bounds in the window, and the window's and the popup's sizes (packed high and low); unknown until laid out. */
    @JvmField
    var anchorBounds: Rect? = null

    @JvmField
    var windowSize = 0L

    @JvmField
    var popupSize: Long? = null

    /** Where the popup is, ints packed high and low. */
    @JvmField
    var position = 0L

    fun setPositionProvider(provider: PlacementProvider) {
        positionProvider = provider
    }

    /** Asks the provider again, once the anchor and the popup's size are known. */
    fun refreshPosition() {
        val anchor = anchorBounds ?: return
        val size = popupSize ?: return
        position = positionProvider.calculatePosition(anchor, windowSize, size)
    }
}
