package storage

import android.content.Context
import android.content.SharedPreferences

/** One instance's key-value store in the app's SharedPreferences file [name]. */
class PreferenceStore(context: Context, name: String) {
    val preferences = Values(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /** Reads and writes; each write is applied at once. */
    class Values(val shared: SharedPreferences) {
        fun getInt(key: String, defaultValue: Int): Int = shared.getInt(key, defaultValue)

        fun putInt(key: String, value: Int) {
            shared.edit().putInt(key, value).apply()
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean = shared.getBoolean(key, defaultValue)

        fun putBoolean(key: String, value: Boolean) {
            shared.edit().putBoolean(key, value).apply()
        }
    }
}
