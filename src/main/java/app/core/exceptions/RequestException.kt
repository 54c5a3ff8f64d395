package app.core.exceptions

/** A request to the SDK's servers could not be built (the SDK is off, an id is missing, ...). */
class RequestException(message: String) : Exception(message)
