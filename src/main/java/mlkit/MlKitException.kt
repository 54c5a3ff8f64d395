package mlkit

/** A failure inside an ML Kit task. */
class MlKitException(message: String, cause: Throwable? = null) : Exception(message, cause)
