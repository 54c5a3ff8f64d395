package model

import org.json.JSONObject

/** An event the app tracked: its name and attributes. */
data class Event(val name: String, val attributes: JSONObject)
