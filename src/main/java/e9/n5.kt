package e9

import org.json.JSONArray
import org.json.JSONObject
import uh.e_2
import uh.m_2
import uh.n_2
import uh.x_2

/** Turns plain values and org.json values into request-body JSON values. */
object n5 {
    /**
     * [value] as a JSON value: null (and JSONObject.NULL) as the null literal, strings quoted,
     * numbers and booleans as they print, JSON objects, maps, arrays and collections member by
     * member. Anything else is written as its string.
     */
    @JvmStatic
    fun c(value: Any?): m_2 =
        when (value) {
            null, JSONObject.NULL -> n_2.NULL
            is m_2 -> value
            is String -> n_2.a(value)
            is Number, is Boolean -> n_2(value.toString(), false)
            is JSONObject -> d(value)
            is JSONArray -> e_2((0 until value.length()).map { c(value.opt(it)) })
            is Map<*, *> -> {
                val content = LinkedHashMap<String, m_2>()
                for ((key, item) in value) {
                    content[key.toString()] = c(item)
                }
                x_2(content)
            }
            is Collection<*> -> e_2(value.map { c(it) })
            else -> n_2.a(value.toString())
        }

    /** [json] as a JSON object, its members converted by [c] in key order. */
    @JvmStatic
    fun d(json: JSONObject): x_2 {
        val content = LinkedHashMap<String, m_2>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            content[key] = c(json.opt(key))
        }
        return x_2(content)
    }
}
