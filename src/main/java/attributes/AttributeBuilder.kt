package attributes

import org.json.JSONObject

/**
 * The attributes of an event, in the order they were put; [initialCapacity] sizes the map.
 */
class AttributeBuilder(initialCapacity: Int) {
    val attributes: LinkedHashMap<String, Any?> = LinkedHashMap(initialCapacity)

    /** Puts [value] under [key], replacing an earlier value. */
    fun put(key: String, value: Any?): AttributeBuilder {
        attributes[key] = value
        return this
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        for ((k, v) in attributes) json.put(k, v ?: JSONObject.NULL)
        return json
    }

    override fun toString(): String = "AttributeBuilder(attributes=$attributes)"
}
