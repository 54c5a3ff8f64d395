package app.async.future

/** Told once when an operation ends: with the [exception] it failed with, or its [result]. */
interface CompletionCallback {
    fun onCompleted(exception: Exception?, result: Any?)
}
