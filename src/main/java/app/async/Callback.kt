package app.async

/** Hears that an asynchronous step finished, with its result (null when it has none). */
fun interface Callback {
    fun complete(result: Any?)
}
