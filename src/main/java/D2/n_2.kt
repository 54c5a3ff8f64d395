package D2

/** A playback failure raised while the player handles something. */
class n_2(message: String?, cause: Throwable?) : Exception(message, cause)
