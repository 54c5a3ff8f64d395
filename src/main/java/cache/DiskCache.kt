package cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

/**
 * A cache of files under [directory] on [fileSystem], kept within [maxSize] bytes; its cleanup
 * runs on [cleanupDispatcher].
 */
class DiskCache(
    @JvmField val maxSize: Long,
    @JvmField val fileSystem: FileSystem,
    @JvmField val directory: Path,
    @JvmField val cleanupDispatcher: CoroutineDispatcher
)
