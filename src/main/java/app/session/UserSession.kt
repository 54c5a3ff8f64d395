package app.session

/** A user's session: its id, when it started (ISO-8601 text) and the traffic source that opened it, if any. */
class UserSession(val sessionId: String, val startTime: String, val source: Any?) {
    override fun toString(): String = "UserSession(sessionId='$sessionId', startTime='$startTime', source=$source)"
}
