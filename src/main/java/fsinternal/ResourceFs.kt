package fsinternal

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.openZip

/** Decides which entries of a jar count as resources: everything but compiled classes. */
class ResourceFilter {
    fun keep(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)

    companion object {
        @JvmField
        val instance = ResourceFilter()
    }
}

/** Opens jar files as file systems. */
object ZipOpener {
    /** The jar [zipPath] on [fileSystem] as a file system of its own; [filter] names its resources. */
    @JvmStatic
    fun open(zipPath: Path, fileSystem: FileSystem, filter: ResourceFilter): FileSystem = fileSystem.openZip(zipPath)
}

/** Reads class-path resources through [classLoader] as okio file systems. */
class ResourceFs(val classLoader: ClassLoader, val systemFs: FileSystem = FileSystem.SYSTEM) {
    companion object {
        /** The root every class-path root is read from. */
        @JvmField
        val root: Path = "/".toPath()
    }
}
