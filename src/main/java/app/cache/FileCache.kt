package app.cache

import java.io.File

/** A disk cache: one content file per key in [directory]. */
class FileCache(val directory: File) {

    /** The file that holds the content of [key]. */
    fun getContentFile(key: String): File = File(directory, "$key.cnt")
}
