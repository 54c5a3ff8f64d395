package exceptions

/** An optional library a feature needs is not in the app. */
class MissingLibraryException(message: String) : Exception(message)
