package inappstyle

import app.inapp.model.BorderStyle
import layout.Margin
import style.ViewStyle

/** The style of an image or gif widget: its size and margins, and the border drawn around it. */
class ImageStyle(width: Double, height: Double, margin: Margin, val border: BorderStyle?) :
    ViewStyle(width, height, margin)
