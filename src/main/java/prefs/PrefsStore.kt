/*
 * Wraps one private-mode SharedPreferences file behind typed getters and setters. Reading an
 * absent key gives the caller's default. Each write or removal uses its own editor with apply,
 * which updates memory at once and writes to disk in the background.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** One instance's key-value [store], in the SharedPreferences file [name]. */
class PrefsStore(context: Context, name: String) {
    @JvmField
    val store = Store(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /** Reads and writes values; each write is applied at once. */
    class Store(val preferences: SharedPreferences) {
        fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

        fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

        // A null default gives null when the key is absent.
        fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

        fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

        fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

        fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

        fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

        fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

        // Callers must not modify the returned set; to change it, write a new one through
        // putStringSet.
        fun getStringSetOrDefault(key: String, defaultValue: Set<String>): Set<String>? =
            preferences.getStringSet(key, defaultValue)

        fun putStringSet(key: String, value: Set<String>) = preferences.edit().putStringSet(key, value).apply()

        // After removal, the next get returns the caller's default.
        fun removeKey(key: String) = preferences.edit().remove(key).apply()
    }
}
