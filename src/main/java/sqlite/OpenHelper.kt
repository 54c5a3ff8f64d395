package sqlite

import android.database.sqlite.SQLiteDatabase

/** Opens one database on demand. */
interface OpenHelper {
    val databaseName: String?

    val writableDatabase: SQLiteDatabase

    val readableDatabase: SQLiteDatabase

    fun close()
}
