package db

import android.database.sqlite.SQLiteStatement

/**
 * One compiled SQL statement of a database. Values are bound by 1-based index, and the statement
 * can be run again with new bindings.
 */
class SupportStatement(private val statement: SQLiteStatement) {

    fun bindNull(index: Int) = statement.bindNull(index)

    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    fun bindString(index: Int, value: String) = statement.bindString(index, value)

    /** The row id of the inserted row, or -1 when nothing was inserted. */
    fun executeInsert(): Long = statement.executeInsert()

    fun close() = statement.close()
}
