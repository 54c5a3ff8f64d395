package app.imageheader

/** Reads an image header byte by byte. */
interface ByteReader {
    @Throws(EndOfStreamException::class)
    fun readUnsignedShort(): Int

    @Throws(EndOfStreamException::class)
    fun readUnsignedByte(): Short

    fun skipBytes(n: Long): Long
}
