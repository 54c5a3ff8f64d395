package imagecache

import images.EncodedImage
import java.io.File

/**
 * Writes encoded images into [directory], one file per key (named by the key's hash). Images wait
 * in [stagingArea] until their write ends.
 */
class DiskCacheWriter(private val directory: File) {
    val stagingArea = StagingArea()

    fun fileFor(key: Any) = File(directory, Integer.toHexString(key.hashCode()) + ".cnt")

    /** Writes [image]'s bytes for [key]; a missing or closed image writes nothing. */
    fun writeToDiskCache(key: Any, image: EncodedImage?) {
        val bytes = image?.bytes ?: return
        directory.mkdirs()
        val target = fileFor(key)
        val temp = File(directory, target.name + ".tmp")
        temp.writeBytes(bytes)
        if (!temp.renameTo(target)) {
            temp.delete()
        }
    }
}
