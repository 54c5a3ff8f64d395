package app.util

/** Argument and state checks that throw with the caller's message. */
object Checks {
    /** Returns [value], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = notNull(value, message)

    /** Throws IllegalStateException with [message] unless [condition] holds. */
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        require(condition) { message }
    }

    /** Throws an IllegalArgumentException with [message], for an argument out of its range. */
    @JvmStatic
    fun failArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    /** Throws if a provider method returned null. */
    @JvmStatic
    fun requireProvided(value: Any?): Any {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }
}
