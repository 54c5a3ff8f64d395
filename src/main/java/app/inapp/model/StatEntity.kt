package app.inapp.model

import org.json.JSONObject

/** One stored batch of in-app delivery stats (a row of INAPP_STATS). */
class StatEntity(val id: Long, val timestamp: Long, val requestId: String, val payload: JSONObject)
