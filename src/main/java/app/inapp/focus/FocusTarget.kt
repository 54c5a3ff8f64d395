package app.inapp.focus

/** Which view gets focus next from widget [widgetId], in [direction]. */
data class FocusTarget(val widgetId: Int, val direction: String, val nextWidgetId: Int)
