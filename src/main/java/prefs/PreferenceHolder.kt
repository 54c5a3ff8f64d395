package prefs

import android.content.Context
import android.content.SharedPreferences

/** Writes one instance's values to its SharedPreferences file at once. */
class PreferenceWriter(val sharedPreferences: SharedPreferences) {
    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun getString(key: String): String? = sharedPreferences.getString(key, null)


    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)
}

/** One instance's key-value store, in the app's SharedPreferences file [name]. */
class PreferenceHolder(val preferences: PreferenceWriter) {
    constructor(context: Context, name: String) : this(PreferenceWriter(context.getSharedPreferences(name, Context.MODE_PRIVATE)))


    /** [preferences], under the name the core's writers use. */
    val store: PreferenceWriter
        get() = preferences
}
