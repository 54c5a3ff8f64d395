package app.inapp.payload

import org.json.JSONObject

/** The event that triggered a campaign: its name, when (ms) and its attributes. */
class TriggerEvent(val name: String, val time: Long, val attributes: JSONObject)
