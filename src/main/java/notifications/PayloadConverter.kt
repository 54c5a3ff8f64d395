package notifications

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/** Turns notification extras into JSON. */
object PayloadConverter {
    /** Each extra as a JSON value; nested bundles become objects, arrays and lists arrays. */
    @JvmStatic
    fun toJson(bundle: Bundle?): JSONObject? {
        if (bundle == null) return null
        val json = JSONObject()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            json.put(key, wrap(bundle.get(key)))
        }
        return json
    }

    private fun wrap(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Bundle -> toJson(value)
        is Array<*> -> JSONArray(value.map { wrap(it) })
        is Collection<*> -> JSONArray(value.map { wrap(it) })
        else -> JSONObject.wrap(value)
    }
}
