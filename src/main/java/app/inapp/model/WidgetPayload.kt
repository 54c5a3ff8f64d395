package app.inapp.model

import style.ViewStyle

/** What a widget of a native campaign shows, and the [style] it is drawn with. */
open class WidgetPayload(val style: ViewStyle)
