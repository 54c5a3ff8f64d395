package helpers

import android.database.Cursor

/** Looks up a cursor's columns. */
object CursorColumns {
    /** The index of [name], also when the query quoted it in backticks; throws when absent. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        var index = cursor.getColumnIndex(name)
        if (index < 0) index = cursor.getColumnIndex("`$name`")
        require(index >= 0) { "column '$name' does not exist. Available columns: ${cursor.columnNames.joinToString()}" }
        return index
    }
}
