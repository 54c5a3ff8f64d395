package db

import android.content.ContentValues

/** Gives the repositories their database through [handler]. */
class DbAdapter(@JvmField val handler: Handler) {

    /** Holds the open helper of the database as [d]. */
    class Handler(@JvmField val d: Any)

    /** [handler], under the name the core repository reads it by. */
    val databaseManager: Handler
        get() = handler

    /** Inserts [contentValues] into [tableName]; the new row id, or -1 when the insert fails. */
    fun insert(tableName: String, contentValues: ContentValues): Long =
        (handler.d as DatabaseHelper).writableDatabase.insert(tableName, null, contentValues)

    /** Deletes every row of [tableName]. */
    fun deleteAll(tableName: String) {
        (handler.d as DatabaseHelper).writableDatabase.delete(tableName, null, null)
    }
}
