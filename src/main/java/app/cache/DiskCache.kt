package app.cache

import java.io.File

/** Entries kept as files in [directory], one per key. */
class DiskCache(val directory: File) {
    /** The files of one entry at the time it was looked up. */
    class Snapshot(val key: String, val file: File)

    /** Makes the directory if [create] and it is missing. */
    fun open(create: Boolean) {
        if (create && !directory.exists()) {
            directory.mkdirs()
        }
    }

    /** The entry for [key], or null if there is none. */
    fun lookup(key: String): Snapshot? {
        val file = File(directory, key)
        return if (file.isFile) Snapshot(key, file) else null
    }
}
