package fileerrors

/** A file could not be renamed; [cause] says why when that is known. */
class RenameException(message: String, cause: Throwable?) : FileOperationException(message, cause)
