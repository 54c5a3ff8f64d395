package sqlite

/**
 * A query of [argCount] parameters with its values bound by 1-based index; the values are handed
 * to the database with the SQL when the query runs.
 */
class QueryStatement private constructor(val sql: String, argCount: Int) {
    val args = arrayOfNulls<String>(argCount)

    fun bindNull(index: Int) {
        args[index - 1] = null
    }

    fun bindString(index: Int, value: String) {
        args[index - 1] = value
    }

    fun bindLong(index: Int, value: Long) {
        args[index - 1] = value.toString()
    }

    /** The statement is not pooled, so releasing it only clears its values. */
    fun release() {
        args.fill(null)
    }

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String): QueryStatement = QueryStatement(sql, argCount)
    }
}
