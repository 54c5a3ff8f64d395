package app.inapp.type

/** The kind of rating widget to build: a plain star bar, or a bar of the campaign's own icons. */
enum class WidgetType { RATING, CUSTOM_RATING }
