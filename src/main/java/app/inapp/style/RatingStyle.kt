package app.inapp.style

import app.inapp.model.BorderStyle
import layout.Margin

/**
 * A star rating widget's style: [numStars] stars in [color] (a colour string such as "#FFC107"),
 * half steps when [useHalfStep], and a height of [sizeFactor] dp.
 */
class RatingStyle(
    width: Double,
    height: Double,
    margin: Margin,
    borderStyle: BorderStyle?,
    alignment: Int,
    val numStars: Int,
    val useHalfStep: Boolean,
    val color: String,
    val sizeFactor: Double,
) : BaseStyle(width, height, margin, borderStyle, alignment)
