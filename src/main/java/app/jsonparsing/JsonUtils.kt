package app.jsonparsing

import org.json.JSONArray
import org.json.JSONObject

/** Reads org.json values into Kotlin collections. */
object JsonUtils {
    /** The top-level entries of [json]; nested objects and arrays stay as they are. */
    @JvmStatic
    fun jsonToMap(json: JSONObject): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for (key in json.keys()) {
            map[key] = json.get(key)
        }
        return map
    }

    /** [jsonToMap], under the name the message use case calls it by. */
    @JvmStatic
    fun c(json: JSONObject): Map<String, Any> = jsonToMap(json)

    /** The array's texts as a set, lower-cased when [toLowerCase] is set. */
    @JvmStatic
    fun jsonArrayToSet(array: JSONArray, toLowerCase: Boolean): Set<String> {
        val set = LinkedHashSet<String>()
        for (i in 0 until array.length()) {
            val text = array.getString(i)
            set.add(if (toLowerCase) text.lowercase() else text)
        }
        return set
    }
}
