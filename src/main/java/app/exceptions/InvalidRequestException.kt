package app.exceptions

/** Thrown when a request's fields do not make a valid request, such as a GET with a body. */
class InvalidRequestException(message: String) : Exception(message)
