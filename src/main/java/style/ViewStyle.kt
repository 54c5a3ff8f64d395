package style

import layout.Margin

/** Width and height are percentages of the parent; a height of -2 means wrap content. */
open class ViewStyle(val width: Double, val height: Double, val margin: Margin)
