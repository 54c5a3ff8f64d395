package app.inapp.data

import android.content.SharedPreferences
import android.database.Cursor
import androidx.drawerlayout.widget.a_2
import app.storage.query.QueryParams
import db.DatabaseHelper

/** The in-app module's stored values: [preferences] and the tables [dbAdapter] reaches. */
class DataAccessor(val preferences: SharedPreferences, val dbAdapter: DbAdapter)

/** Reads and clears the tables of the database [databaseHolder] holds (its d, a DatabaseHelper). */
class DbAdapter(val databaseHolder: a_2) {
    private val helper: DatabaseHelper
        get() = databaseHolder.d as DatabaseHelper

    /** Removes every row of [table]. */
    fun clearTable(table: String) {
        helper.writableDatabase.delete(table, null, null)
    }

    /** The rows of [table] that [params] asks for. */
    fun query(table: String, params: QueryParams): Cursor? = helper.readableDatabase.query(
        table,
        params.projection,
        params.where?.selection,
        params.where?.args,
        null,
        null,
        params.orderBy,
        if (params.limit == -1) null else params.limit.toString()
    )
}
