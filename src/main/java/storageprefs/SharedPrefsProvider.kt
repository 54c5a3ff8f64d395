package storageprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's preference file shared by all instances ("pref_moe"), for the values kept before
 * any instance's own store is open; keys carry the app id where they belong to one instance.
 */
object SharedPrefsProvider {
    private var preferences: SharedPreferences? = null

    /** Forgets the file opened before, so the next [getPrefs] opens it again. */
    @JvmStatic
    @Synchronized
    fun initialise() {
        preferences = null
    }

    @JvmStatic
    @Synchronized
    fun getPrefs(context: Context): SharedPreferences =
        preferences ?: context.applicationContext.getSharedPreferences("pref_moe", Context.MODE_PRIVATE)
            .also { preferences = it }
}
