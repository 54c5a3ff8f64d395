package app.core.json

import org.json.JSONObject

/** JSON conversions of event attributes. */
object JsonUtils {
    /** [value] as a JSON object: a copy of a JSONObject, or the entries of a map. */
    @JvmStatic
    fun toJson(value: Any?): JSONObject = when (value) {
        is JSONObject -> JSONObject(value.toString())
        is Map<*, *> -> JSONObject().apply { for ((k, v) in value) put(k.toString(), v ?: JSONObject.NULL) }
        null -> JSONObject()
        else -> throw IllegalArgumentException("Can't convert ${value.javaClass.name} to JSON")
    }
}
