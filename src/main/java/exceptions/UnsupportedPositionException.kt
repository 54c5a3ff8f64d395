package exceptions

/** A nudge's position has no placement on the screen. */
class UnsupportedPositionException(message: String) : Exception(message)
