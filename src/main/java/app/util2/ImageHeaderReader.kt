package app.util2

import java.io.InputStream

object ImageHeaderReader {
    /**
     * Compares the first few bytes of the byte array with the String.
     *
     * @param string the String we're looking for.
     * @param byteArray the byte array whose header we're checking.
     *
     * @return true if `byteArray` starts with bytes equal to `string`'s `char` characters,
     *      false otherwise.
     */
    fun bytesMatchString(string: String, byteArray: ByteArray) =
        if (byteArray.size < string.length) false
        else string.indices.all { i -> string[i].code.toByte() == byteArray[i] }

    fun bytesToString(byteArray: ByteArray) = buildString { byteArray.forEach { append(it.toInt().and(0xff).toChar()) } }

    /**
     * Skips the following 4 bytes
     */
    fun skipSignature(stream: InputStream) {
        // Results are discarded, so reaching the end of the stream goes unnoticed here.
        stream.read(); stream.read(); stream.read(); stream.read()
    }

    /**
     * Read the width and height that follow the 0x9D 0x01 0x2A start code
     */
    fun readDimensions(stream: InputStream): Pair<Int, Int>? {
        // skip the bytes before the start code
        stream.skip(7)

        // Read the start code
        val marker1 = stream.read() and 0xFF
        val marker2 = stream.read() and 0xFF
        val marker3 = stream.read() and 0xFF

        // The stream holds no start code at this position, so null is returned.
        if (marker1 != 0x9D || marker2 != 0x01 || marker3 != 0x2A) return null

        // Read the width and height as little endian 16-bit values
        val width = (stream.read() and 0xFF) or ((stream.read() and 0xFF) shl 8) // Read width first!
        // Each value is two bytes, low byte first. For example, 0x80 0x02 gives 640.
        val height = (stream.read() and 0xFF) or ((stream.read() and 0xFF) shl 8)

        return Pair(width, height)
    }
    /**
     * Read the width and height of a WebP
     */
    fun readDimensionsAfterSignature(stream: InputStream): Pair<Int, Int>? {
        skipSignature(stream)

        // Check for the 0x2F signature byte
        val marker1 = stream.read() and 0xFF
        // null unless the byte after the signature is 0x2F.
        if (marker1 != 0x2F) return null;

        val width0 = stream.read() and 0xFF
        val width1 = stream.read()
        val noseModeWidth2 = stream.read() and 0xFF
        val height1 = stream.read()

        // Width is 14 bits stored minus one: all of width0 plus the low 6 bits of width1. For
        // example, 0xFF 0x03 gives 1024.
        val width = (width0 or (width1 and 0x3F).shl(8)) + 1
        // Height is 14 bits stored minus one: the top 2 bits of width1, then the third byte, then
        // the low 4 bits of height1.
        val height = ((height1 and 0xF).shl(10) or (noseModeWidth2.shl(2)) or (width1 and 0xC0).shr(6)) + 1

        return Pair(width, height)
    }
}
