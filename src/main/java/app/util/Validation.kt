package app.util

/** Start-up checks of the configuration. */
object Validation {

    /** Throws [error] when [condition] holds. */
    @JvmStatic
    fun validate(error: Throwable, condition: () -> Boolean) {
        if (condition()) throw error
    }
}
