package app.checks

/** Checks on provided values. */
object Checks {
    /** Throws if a provider method returned null. */
    @JvmStatic
    fun requireProvided(value: Any?): Any {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }

    /** Throws an IllegalArgumentException with [message], for an argument out of its range. */
    @JvmStatic
    fun failArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }
}
