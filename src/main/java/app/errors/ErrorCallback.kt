package app.errors

/** Told when a scope ends: with its error, or null when it ended normally. */
fun interface ErrorCallback {
    fun invoke(error: Throwable?)
}
