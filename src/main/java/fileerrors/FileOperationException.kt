package fileerrors

import java.io.IOException

/** A file operation on disk failed. */
open class FileOperationException(message: String, cause: Throwable? = null) : IOException(message, cause)
