package storage

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Where an instance's configuration is kept: a key-value table and its preferences. */
class ConfigStorage(context: Context, instanceId: String) {
    val preferences: SharedPreferences = context.getSharedPreferences("pref_moe_core_$instanceId", Context.MODE_PRIVATE)
    val database = KeyValueStore(context, "MOEInteractions_$instanceId")

    /** One row of the key-value table. */
    class Record(val key: String, val value: String?, val timestamp: Long)

    /** The KEY_VALUE_STORE table. */
    class KeyValueStore(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS KEY_VALUE_STORE (key TEXT PRIMARY KEY, value TEXT, timestamp INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

        fun getRecord(key: String): Record? =
            readableDatabase.query("KEY_VALUE_STORE", arrayOf("key", "value", "timestamp"), "key = ?", arrayOf(key), null, null, null)
                .use { c -> if (c.moveToFirst()) Record(c.getString(0), c.getString(1), c.getLong(2)) else null }

        fun putRecord(key: String, value: String?) {
            val values = ContentValues()
            values.put("key", key)
            values.put("value", value)
            values.put("timestamp", System.currentTimeMillis())
            writableDatabase.insertWithOnConflict("KEY_VALUE_STORE", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        /** [putRecord], under the name the core repository writes by. */
        fun put(key: String, value: String?) = putRecord(key, value)
    }


    /** The same preferences, for writers that go through a holder. */
    val holder = prefs.PreferenceHolder(context, "pref_moe_core_$instanceId")
}
