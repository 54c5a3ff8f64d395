package prefs

import android.os.Bundle
import app.inapp.dispatch.PreferencesStore
import org.json.JSONException
import org.json.JSONObject

/** String values kept together as a JSON object under [key] in the measurement preferences. */
class BundlePreference(private val store: PreferencesStore, private val key: String) {
    /** The stored values; empty when none or unreadable. */
    fun read(): Bundle {
        store.checkWorkerThread()
        val bundle = Bundle()
        val text = store.getPreferences().getString(key, null) ?: return bundle
        try {
            val json = JSONObject(text)
            for (name in json.keys()) bundle.putString(name, json.getString(name))
        } catch (e: JSONException) {
            (store.host as app.inapp.dispatch.MeasurementHost).logger.error.logValue(e, "Error loading stored values")
        }
        return bundle
    }

    fun write(values: Bundle) {
        store.checkWorkerThread()
        val json = JSONObject()
        for (name in values.keySet()) json.put(name, values.get(name)?.toString())
        store.getPreferences().edit().putString(key, json.toString()).apply()
    }
}
