package keyvalue

import android.content.SharedPreferences
import db.DbAdapter

/**
 * A key-value store kept twice: in the database ([database]'s extra is its adapter) and in the
 * instance's preferences.
 */
class KeyValueStorage(val database: Database, val preferences: Preferences) {

    /** The database side; [extra] is its [DbAdapter]. */
    class Database(val extra: Any)

    /** The preference side. */
    class Preferences(private val sharedPreferences: SharedPreferences) {
        fun removeKey(key: String) {
            sharedPreferences.edit().remove(key).apply()
        }
    }
}
