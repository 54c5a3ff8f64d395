package app.cache

import java.io.IOException

/** A cache file on disk is shorter than what was written to it. */
class IncompleteFileException(message: String) : IOException(message)
