package fsinternal

import java.io.FileNotFoundException
import okio.FileMetadata
import okio.FileSystem
import okio.ForwardingFileSystem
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
    fun open(zipPath: Path, fileSystem: FileSystem, filter: ResourceFilter): FileSystem = object : ForwardingFileSystem(fileSystem.openZip(zipPath)) {
        override fun onPathParameter(path: Path, functionName: String, parameterName: String): Path =
            if (filter.keep(path)) path else throw FileNotFoundException("not a resource: $path")

        override fun metadataOrNull(path: Path): FileMetadata? = if (filter.keep(path)) super.metadataOrNull(path) else null

        override fun list(dir: Path): List<Path> = super.list(dir).filter(filter::keep)

        override fun listOrNull(dir: Path): List<Path>? = super.listOrNull(dir)?.filter(filter::keep)
    }
}

/** Reads class-path resources through [classLoader] as okio file systems. */
class ResourceFs(val classLoader: ClassLoader, val systemFs: FileSystem = FileSystem.SYSTEM) {
    companion object {
        /** The root every class-path root is read from. */
        @JvmField
        val root: Path = "/".toPath()
    }
}
