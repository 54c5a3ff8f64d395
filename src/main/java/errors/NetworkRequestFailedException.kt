package errors

/** A call to the SDK's servers failed. */
class NetworkRequestFailedException(message: String) : Exception(message)
