package app.popups

import android.graphics.Rect

/** Works out where a popup goes: its top-left (ints packed high and low) from its anchor's bounds, the window's size and its own. */
fun interface PlacementProvider {
    fun calculatePosition(anchorBounds: Rect, windowSize: Long, popupSize: Long): Long
}
