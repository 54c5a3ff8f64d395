package app.inapp.model

/**
 * One widget of a native campaign: its id in the campaign's layout, its type (TEXT, IMAGE,
 * BUTTON, RATING, ...), what it shows ([payload]) and the actions a click on it runs.
 */
data class WidgetModel(val id: Int, val type: String, val payload: WidgetPayload, val actions: List<Any>? = null)
