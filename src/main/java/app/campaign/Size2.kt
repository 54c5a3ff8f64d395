package app.campaign

/** A width and height in px; either may be adjusted after it is made (a margin taken off, ...). */
data class Size2(var width: Int, var height: Int)
