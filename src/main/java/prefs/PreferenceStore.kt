package prefs

import android.content.Context
import android.content.SharedPreferences

/** One instance's key-value store, kept in the app's SharedPreferences file [name]. */
class PreferenceStore(context: Context, name: String) {
    val preferences = Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /** Writes each value as it is put. */
    val editor = Editor()

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    /** The SharedPreferences file, with a write that is applied at once. */
    class Preferences(shared: SharedPreferences) : SharedPreferences by shared {
        fun putString(key: String, value: String) {
            edit().putString(key, value).apply()
        }
    }

    inner class Editor {
        fun putString(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }
    }
}
