package layout

/** Padding as percentages of the view's dimension on each side. */
data class Padding(val left: Double, val right: Double, val top: Double, val bottom: Double)
