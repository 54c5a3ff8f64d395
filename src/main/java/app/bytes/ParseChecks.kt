package app.bytes

/** Checks on data being parsed. */
object ParseChecks {
    /** Throws IllegalArgumentException with [message] when [condition] is false: the data is malformed. */
    @JvmStatic
    fun verify(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
