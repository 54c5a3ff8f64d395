package configerrors

/** A remote config value or its metadata could not be read. */
class ConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)
