package style

import layout.Margin

/** Width and height are percentages of the parent; a height of -2 means wrap content. */
open class ViewStyle(val width: Double, val height: Double, val margin: Margin) {
    /** [width], under the name a nudge's size is read by. */
    val widthPercent: Double
        get() = width

    /** [height], under the name a nudge's size is read by. */
    val heightPercent: Double
        get() = height
}
