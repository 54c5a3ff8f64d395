package app.settingsctl

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * The crash reporter's settings: how they are read ([transformer]), where they are cached
 * ([cacheFile]), the install identity, the current settings ([settingsRef]) and the task waiting
 * for them ([taskRef]).
 */
class SettingsCache(
    val context: Any,
    val transformer: Any,
    val cacheFile: Any,
    val identity: Any,
) {
    val settingsRef: Any = AtomicReference<Any?>(null)
    val taskRef: Any = AtomicReference<Any?>(null)

    companion object {
        /** Logs [json] after [prefix] at debug level. */
        @JvmStatic
        fun logSettings(prefix: String, json: JSONObject) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", prefix + json.toString())
            }
        }
    }
}
