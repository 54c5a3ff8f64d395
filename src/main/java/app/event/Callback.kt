package app.event

/** Called once with the outcome of an operation. */
fun interface Callback {
    fun onResult(result: Any?)
}
