package datastore

import java.io.IOException

/** The stored data could not be read back. */
class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
