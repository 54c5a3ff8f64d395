package model

import kotlinx.serialization.Serializable
import org.json.JSONObject
import serialization.config.JsonObjectSerializer

/**
 * An event the app tracked: its name and attributes. [isInteractive] is false for events that must
 * not count as the user's activity; [dataPoint] is the event as it is stored, made when tracked.
 */
@Serializable
data class Event(val name: String, @Serializable(with = JsonObjectSerializer::class) val attributes: JSONObject, val isInteractive: Boolean = true) {
    val dataPoint: String = JSONObject()
        .put("name", name)
        .put("attributes", attributes)
        .put("interactive", isInteractive)
        .put("time", System.currentTimeMillis())
        .toString()

    /** [dataPoint], under the name the event log lines read it by. */
    val datapoint: String
        get() = dataPoint

    /** [name] and [attributes], under the names the message use case reads them by. */
    val a: String
        get() = name
    val b: JSONObject
        get() = attributes
}
