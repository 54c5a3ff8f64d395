package app.flags

import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Fetches settings for [owner]; [kind] 8 asks the crash reporter's settings server. This build
 * has no settings endpoint configured, so there are never fresh settings and the answer is null.
 */
class SettingsCallable(val kind: Int, val owner: Any) : Callable<JSONObject?> {
    override fun call(): JSONObject? = null
}
