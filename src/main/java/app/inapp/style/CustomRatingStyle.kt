package app.inapp.style

import app.inapp.model.BorderStyle
import layout.Margin

/** A custom icon rating widget's style: [numStars] icons and a height of [sizeFactor] dp. */
class CustomRatingStyle(
    width: Double,
    height: Double,
    margin: Margin,
    borderStyle: BorderStyle?,
    alignment: Int,
    val numStars: Int,
    val sizeFactor: Double,
) : BaseStyle(width, height, margin, borderStyle, alignment)
