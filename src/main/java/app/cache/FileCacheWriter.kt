/*
 * Streams response content into a working file while counting bytes, checks the file's length
 * against that count, then commit renames the file onto the cache's content file for the key and
 * stamps its modification time. Call writeContent before commit. Both cast the untyped fields, so
 * they only work on writers built with the FileCache constructor.
 */
package app.cache

import android.content.Context

import common.Variant

import fileerrors.RenameException

import fileutil.FileOps

import resource.FileResource

import sources.InputSource

import stores.StreamStore

import streams.ByteCountingOutputStream

import writers.WriteCallback

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FileCacheWriter {
    val cache: Any
    var key: Any? = null
    val file: Any

    constructor(context: Context) {
        cache = context
        file = Variant(9)
    }

    constructor(cache: FileCache, key: String, file: File) {
        this.cache = cache
        this.key = key
        this.file = file
    }

    /**
     * Moves the working file onto the key's content file. A RenameException propagates unchanged,
     * and the timestamp is set only if the target exists afterwards.
     */
    fun commit(): FileResource {
        val fileCache = cache as FileCache

        val now = System.currentTimeMillis()
        val realFile: File = fileCache.getContentFile(key as String)
        try {
            FileOps.rename(file as File, realFile)
        } catch (e: RenameException) {
            throw e
        }

        if (realFile.exists()) {
            realFile.setLastModified(now)
        }
        return FileResource(realFile)
    }

    @Throws(IOException::class)
    fun writeContent(httpResponse: WriteCallback) {
        val file = file as File
        val outputStream: FileOutputStream
        try {
            outputStream = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            throw e
        }
        var total: Long
        try {
            val countingStream = ByteCountingOutputStream(outputStream)
            countingStream.count = 0L
            val store = httpResponse.store as StreamStore
            val source = httpResponse.source as InputSource?
            val httpResponseContent = checkNotNull(source!!.openStream())
            httpResponseContent.use { store.copier.copy(it, countingStream) }
            countingStream.flush()
            total = countingStream.count
        } finally {
            outputStream.close()
        }
        // Guards against short writes: if the copier counted 4096 bytes but the file holds 4000,
        // this throws.
        if (file.length() != total) {
            throw IncompleteFileException("File was not written completely. Expected: $total, found: ${file.length()}")
        }
    }
}
