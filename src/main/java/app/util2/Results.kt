package app.util2

/** Wraps [exception] as a failed result, the form a resumed task takes a failure in. */
fun toFailureResult(exception: Throwable): Any = Result.failure<Any?>(exception)
