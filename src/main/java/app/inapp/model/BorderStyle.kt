package app.inapp.model

/**
 * The border drawn around an in-app image: its corner radius and stroke width in px, and its
 * colour as an ARGB int.
 */
data class BorderStyle(val radius: Float, val width: Float, val color: Int)
