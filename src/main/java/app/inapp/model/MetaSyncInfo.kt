package app.inapp.model

/** The user identifiers the last in-app meta sync was made for. */
data class MetaSyncInfo(val identifiers: Map<String, String?>)
