package app.session

/** A user's session: its id, when it started (epoch milliseconds) and where the user came from, by utm field. */
class UserSession(val sessionId: String, val startTime: Long, val source: Map<String, String>?)
