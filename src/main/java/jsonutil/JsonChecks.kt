package jsonutil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Checks on JSON text. */
object JsonChecks {
    /** Whether [text] is a JSON object or array. */
    @JvmStatic
    fun isValidJson(text: String): Boolean {
        try {
            JSONObject(text)
            return true
        } catch (e: JSONException) {
        }
        return try {
            JSONArray(text)
            true
        } catch (e: JSONException) {
            false
        }
    }
}
