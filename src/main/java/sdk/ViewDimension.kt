package sdk

/** A view's or the screen's size in px. */
data class ViewDimension(val width: Int, val height: Int)
