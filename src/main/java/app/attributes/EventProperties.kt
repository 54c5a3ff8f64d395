package app.attributes

import model.GeoLocation
import org.json.JSONObject
import java.util.Date

/**
 * The attributes of an event being tracked: plain values, dates and locations kept apart, and
 * whether the event counts as a user interaction.
 */
class EventProperties() {
    /**
     * The form Kotlin's default arguments compile to: every argument left at its default, so
     * [mask] and [marker] are not used.
     */
    constructor(mask: Int, marker: Byte) : this()

    val generalAttributes = LinkedHashMap<String, Any?>()
    val dateTimeAttributes: MutableMap<String, Any?> = LinkedHashMap()
    val locationAttributes = LinkedHashMap<String, GeoLocation>()

    /** False for events that must not count as the user's activity. */
    var isInteractive = true

    /** [generalAttributes], under the name the JSON attribute parser writes them by. */
    val parsedAttributes: MutableMap<String, Any?>
        get() = generalAttributes

    /** [isInteractive], under the name the JSON attribute parser clears it by. */
    var debuggable: Boolean
        get() = isInteractive
        set(value) {
            isInteractive = value
        }

    /**
     * Adds [value] under [name]: dates and locations go to their own groups, anything else to the
     * general ones. A blank name is ignored.
     */
    fun addAttribute(value: Any?, name: String): EventProperties {
        if (name.isBlank()) {
            return this
        }
        when (value) {
            is Date -> dateTimeAttributes[name] = value
            is GeoLocation -> locationAttributes[name] = value
            else -> generalAttributes[name] = value
        }
        return this
    }

    /** [addAttribute], under the name the campaign properties are set by. */
    fun set(value: Any?, name: String) = addAttribute(value, name)

    /** The attributes as one JSON object, dates as their time in milliseconds. */
    fun toJson(): JSONObject {
        val json = JSONObject()
        for ((key, value) in generalAttributes) json.put(key, value ?: JSONObject.NULL)
        for ((key, value) in dateTimeAttributes) json.put(key, if (value is Date) value.time else value)
        for ((key, value) in locationAttributes) json.put(key, value.toString())
        return json
    }
}
