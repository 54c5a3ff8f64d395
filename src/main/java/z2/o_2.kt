package z2

/** Reads big-endian values from [data], from [position] up to [limit]. */
class o_2(@JvmField val data: ByteArray, @JvmField var limit: Int = data.size) {
    @JvmField
    var position = 0

    /** How many bytes are left to read. */
    fun a(): Int = limit - position

    /** Reads a 32-bit int. */
    fun g(): Int {
        val value = (data[position].toInt() and 0xFF shl 24) or
            (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or
            (data[position + 3].toInt() and 0xFF)
        position += 4
        return value
    }

    /** Reads an unsigned byte. */
    fun t(): Int = data[position++].toInt() and 0xFF

    /** Reads [length] bytes. */
    fun readBytes(length: Int): ByteArray = data.copyOfRange(position, position + length).also { position += length }
}
