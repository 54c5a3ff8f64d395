package blocks

import org.json.JSONObject

/**
 * The remote configuration as the server sent it: whether the app is enabled and the log
 * settings ("log_level", "log_enabled"), read leniently.
 */
class ConfigBlock(val json: JSONObject) {
    val isAppEnabled: Boolean
        get() = json.optString("app_state", "allowed") != "blocked"

    val logLevel: Int
        get() = json.optInt("log_level", 3)

    val isLogEnabled: Boolean
        get() = json.optBoolean("log_enabled", false)
}
