package fileutil

import fileerrors.FileOperationException
import fileerrors.RenameException
import java.io.File
import java.io.FileNotFoundException

/** File operations of the disk cache. */
object FileOps {

    /**
     * Moves [source] onto [target], replacing it. Throws [RenameException] when the move fails,
     * with a cause when the reason is known: the target could not be removed, or the source is
     * missing.
     */
    @JvmStatic
    fun rename(source: File, target: File) {
        target.delete()
        if (!source.renameTo(target)) {
            val cause = when {
                target.exists() -> FileOperationException("Could not delete ${target.absolutePath}")
                !source.exists() -> FileNotFoundException(source.absolutePath)
                else -> null
            }
            throw RenameException("Could not rename ${source.absolutePath} to ${target.absolutePath}", cause)
        }
    }
}
