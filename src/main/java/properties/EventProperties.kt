package properties

import org.json.JSONObject

/** The attributes tracked with an event, by name. */
class EventProperties() {
    private val attributes = LinkedHashMap<String, Any?>()

    /** The constructor the compiler's default-argument path calls; it starts empty as well. */
    constructor(defaultsMask: Int, marker: Byte) : this()

    /** False for events that must not count as the user's activity. */
    var isInteractive = true

    fun addAttribute(value: Any?, name: String): EventProperties {
        attributes[name] = value
        return this
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        for ((name, value) in attributes) {
            json.put(name, value ?: JSONObject.NULL)
        }
        return json
    }

    override fun toString(): String = "EventProperties(attributes=$attributes)"
}
