package app.util

import app.session.UserSession
import org.json.JSONObject

/** Turns a [UserSession] into the JSON it is stored as. */
object SessionSerializer {

    /** The session's "sessionId" and "startTime", and its "source" when it has one. */
    @JvmStatic
    fun toJson(session: UserSession): JSONObject? {
        val json = JSONObject()
        json.put("sessionId", session.sessionId)
        json.put("startTime", session.startTime)
        if (session.source != null) {
            json.put("source", session.source)
        }
        return json
    }
}
