package app.garrilia

import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.File

/**
 * The encoded bytes of one image; [source] opens them for reading.
 */
class ImageSource(private val file: File) {
    /** A new reader over the whole file; the caller closes it. */
    fun source(): BufferedSource = file.source().buffer()
}
