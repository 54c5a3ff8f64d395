/*
 * Pairs a cache key with its file, loading the file's modification time on first read and keeping
 * it afterwards.
 */
package app.cache

import resource.FileResource

import java.io.File

class CacheEntry(file: File, val key: String) {
    val file: FileResource = FileResource(file)
    var lastAccessed: Long = -1L

    var lastModified: Long = -1L
        get() {
            if (field < 0) {
                field = file.file.lastModified()
            }
            return field
        }
}
