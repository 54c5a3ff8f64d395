package errors

/** Thrown at start when the configuration asks for a module the app does not include. */
class MissingModuleException(message: String) : Exception(message)
