package helpers

import android.content.Context
import org.json.JSONObject

/** The user attributes set for each workspace, kept on the device until they are synced. */
object UserAttributes {

    private fun preferences(context: Context, appId: String) =
        context.getSharedPreferences("moe_user_attributes_$appId", Context.MODE_PRIVATE)

    /** Sets the attribute [name] to [value] for the workspace [appId]. */
    @JvmStatic
    fun set(context: Context, name: String, value: Any, appId: String) {
        val json = JSONObject().put("value", value).put("time", System.currentTimeMillis())
        preferences(context, appId).edit().putString(name, json.toString()).apply()
    }

    /** The attribute's value as it was set, or null. */
    @JvmStatic
    fun get(context: Context, name: String, appId: String): Any? =
        preferences(context, appId).getString(name, null)?.let { JSONObject(it).opt("value") }
}
