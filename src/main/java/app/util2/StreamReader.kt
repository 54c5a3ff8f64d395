package app.util2

import java.io.IOException
import java.io.InputStream

object StreamReader {
    /**
     * Reads `byteCount` number of bytes from [stream] and constructs an int value.
     *
     * @param stream the stream from which to read.
     * @param byteCount the number of bytes to read.
     * @param asLittleEndian the endian to use when reading bytes. Little Endian if true, Big Endian if false.
     * @return the int value constructed from the bytes.
     * @throws IOException If there aren't enough data in the stream to read.
     */
    fun readIntBytes(stream: InputStream, byteCount: Int, asLittleEndian: Boolean): Int {
        var result = 0
        var byte : Int

        // Big-endian shifts the earlier bytes left, while little-endian puts byte i at bit 8*i.
        // For example, bytes 0x01 0x02 give 513 little-endian and 258 big-endian.
        for (i in 0 until byteCount) {
            byte = stream.read()
            // A short stream throws instead of returning a partial value.
            if (byte == -1) throw IOException("no more bytes")

            result = if (asLittleEndian) {
                result or (byte.and(0x0ff).shl(8 * i))
            } else {
                result = result shl 8
                result or byte.and(0x0ff)
            }
        }
        return result
    }
}
