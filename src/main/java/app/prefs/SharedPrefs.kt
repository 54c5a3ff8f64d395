package app.prefs

import android.content.Context
import prefs.PreferenceWriter

/** The SDK's shared preferences file, opened once and reused. */
object SharedPrefs {
    private const val FILE = "pref_moe"

    @Volatile
    private var writer: PreferenceWriter? = null

    /** Drops the opened file, so the next [get] opens it again. */
    @JvmStatic
    fun clear() {
        writer = null
    }

    @JvmStatic
    fun get(context: Context): PreferenceWriter =
        writer ?: synchronized(this) {
            writer ?: PreferenceWriter((context.applicationContext ?: context).getSharedPreferences(FILE, Context.MODE_PRIVATE))
                .also { writer = it }
        }
}
