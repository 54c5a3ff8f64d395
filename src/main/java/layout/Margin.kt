package layout

/** Margins as percentages of the view's dimension on each side. */
data class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)
