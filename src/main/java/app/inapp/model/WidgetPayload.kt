package app.inapp.model

import style.ViewStyle

/**
 * What a widget of a native campaign shows, and the [style] it is drawn with: [content] is a
 * button's or text's words, or an image's address.
 */
open class WidgetPayload(val style: ViewStyle, val content: String = "")
