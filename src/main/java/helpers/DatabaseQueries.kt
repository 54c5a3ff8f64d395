/*
 * Runs a query statement's SQL with its bound arguments as a raw query on the database and returns
 * the open cursor, which the caller must close.
 */
package helpers

import android.database.Cursor
import androidx.work.impl.WorkDatabase
import sqlite.QueryStatement

/** Runs queries on a work database. */
object DatabaseQueries {
    @JvmStatic
    fun query(database: WorkDatabase, statement: QueryStatement): Cursor {
        database.a()
        return database.h().N().database.rawQuery(statement.sql, statement.args)
    }
}
