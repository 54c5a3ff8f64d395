package model

import org.json.JSONObject

/**
 * An event the app tracked: its name and attributes. [isInteractive] is false for events that must
 * not count as the user's activity; [dataPoint] is the event as it is stored, made when tracked.
 */
data class Event(val name: String, val attributes: JSONObject, val isInteractive: Boolean = true) {
    val dataPoint: String = JSONObject()
        .put("name", name)
        .put("attributes", attributes)
        .put("interactive", isInteractive)
        .put("time", System.currentTimeMillis())
        .toString()

    /** [name] and [attributes], under the names the message use case reads them by. */
    val a: String
        get() = name
    val b: JSONObject
        get() = attributes
}
