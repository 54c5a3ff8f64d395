package model

import org.json.JSONObject

/** An event the app tracked: its name and attributes. */
data class Event(val name: String, val attributes: JSONObject) {
    /** [name] and [attributes], under the names the message use case reads them by. */
    val a: String
        get() = name
    val b: JSONObject
        get() = attributes
}
