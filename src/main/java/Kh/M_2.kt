/*
 * The charset is chosen on the first read: a leading UTF-8 byte order mark is skipped and forces
 * UTF-8, otherwise the given charset is used, and every later read reuses that reader.
 */
package Kh

import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okio.BufferedSource
import okio.ByteString.Companion.decodeHex

/** Reads [source] as text in [charset], or as UTF-8 when it starts with the UTF-8 byte order mark. */
class M_2(private val source: BufferedSource, private val charset: Charset) : Reader() {
    private var delegate: Reader? = null

    override fun read(buffer: CharArray, offset: Int, length: Int): Int {
        val reader = delegate ?: run {
            val actual = if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size.toLong())
                Charsets.UTF_8
            } else {
                charset
            }
            InputStreamReader(source.inputStream(), actual).also { delegate = it }
        }
        return reader.read(buffer, offset, length)
    }

    override fun close() {
        // Before any read there is no reader yet, so the source is closed directly.
        delegate?.close() ?: source.close()
    }

    private companion object {
        val UTF8_BOM = "efbbbf".decodeHex()
    }
}
