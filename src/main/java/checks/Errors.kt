package checks

/** Throws the standard exceptions. */
object Errors {
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** The exception a failed state check throws, with [message]; the caller throws it. */
    @JvmStatic
    fun create(message: String): IllegalStateException = IllegalStateException(message)
}
