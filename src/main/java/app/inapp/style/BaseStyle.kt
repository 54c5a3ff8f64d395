package app.inapp.style

import app.inapp.model.BorderStyle
import layout.Margin

/**
 * The style of a widget drawn on its own background: its size and margins, the border around it
 * (in dp) and its [alignment] (Android gravity bits) in its container.
 */
open class BaseStyle(
    width: Double,
    height: Double,
    margin: Margin,
    val borderStyle: BorderStyle?,
    val alignment: Int,
) : ViewStyle(width, height, margin)
