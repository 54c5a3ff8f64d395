package app.util

import android.os.Bundle
import org.json.JSONArray

/** Reads notification payloads. */
object p7_2 {
    /** The actions of the notification, from its "moe_action" JSON array; empty when it has none. */
    @JvmStatic
    fun d(bundle: Bundle): JSONArray {
        val actions = bundle.getString("moe_action") ?: return JSONArray()
        return JSONArray(actions)
    }
}
