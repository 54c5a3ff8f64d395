package geometry

/** A width and height in pixels. */
data class Dimensions(val width: Int, val height: Int)
