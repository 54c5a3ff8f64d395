package fs

import okio.FileSystem
import okio.Path

/** The file system files are read and written on, and the directory caches go under. */
object FileStores {
    @JvmField
    val system: FileSystem = FileSystem.SYSTEM

    @JvmField
    val baseDirectory: Path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY
}
