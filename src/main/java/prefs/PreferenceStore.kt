package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * One instance's key-value store, kept in the app's SharedPreferences file [name]; [keyValueTable]
 * is the instance's key-value table in its database, when the owner gave one.
 */
class PreferenceStore(
    context: Context,
    name: String,
    private val keyValueTable: storage.ConfigStorage.KeyValueStore? = null,
) {
    val preferences = Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /** Writes each value as it is put. */
    val editor = Editor()

    /** The same preferences, read and written value by value, under the name the core repository uses. */
    val sharedPreference = PrefsStore.Store(preferences)

    /** The instance's key-value table; only a store made with one has it. */
    val keyValueStore: storage.ConfigStorage.KeyValueStore
        get() = keyValueTable ?: throw IllegalStateException("No key-value table for this store")

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    /** The SharedPreferences file, with a write that is applied at once. */
    class Preferences(shared: SharedPreferences) : SharedPreferences by shared {
        fun putString(key: String, value: String) {
            edit().putString(key, value).apply()
        }

        fun putInt(key: String, value: Int) {
            edit().putInt(key, value).apply()
        }

        fun putBoolean(key: String, value: Boolean) {
            edit().putBoolean(key, value).apply()
        }
    }

    inner class Editor {
        fun putString(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }
    }
}
