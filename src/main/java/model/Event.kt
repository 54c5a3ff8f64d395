package model

import org.json.JSONObject

/**
 * An event the app tracked: its name and attributes. [datapoint] is the form it is stored and
 * sent in: the name, the attributes and the time it was tracked.
 */
class Event(val name: String, val attributes: JSONObject) {
    val time: Long = System.currentTimeMillis()

    val datapoint: String
        get() = JSONObject().put("N", name).put("ATTRS", attributes).put("EVENT_G_TIME", time.toString()).toString()

    override fun toString(): String = "Event(name='$name', attributes=$attributes)"
}
