package app.completion

/** Told once when a scope's job ends, with the cause (null when it completed normally). */
fun interface OnCompleteHandler {
    fun invoke(cause: Throwable?)
}
