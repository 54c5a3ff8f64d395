package app.inapp.type

/** The shape a custom rating bar's icons stand in for. */
enum class RatingBarType { STAR }
