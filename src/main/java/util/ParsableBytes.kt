package util

/**
 * A byte array read from a moving position: big-endian by default, little-endian where named.
 */
class ParsableBytes(size: Int) {
    val data: ByteArray = ByteArray(size)
    var position: Int = 0
        private set

    fun setPosition(position: Int) {
        require(position in 0..data.size)
        this.position = position
    }

    /** A big-endian 32-bit integer. */
    fun readInt(): Int {
        val p = position
        position += 4
        return (data[p].toInt() and 0xFF shl 24) or (data[p + 1].toInt() and 0xFF shl 16) or
            (data[p + 2].toInt() and 0xFF shl 8) or (data[p + 3].toInt() and 0xFF)
    }

    /** A little-endian unsigned 32-bit integer. */
    fun readLittleEndianUnsignedInt(): Long {
        val p = position
        position += 4
        return (data[p].toLong() and 0xFF) or (data[p + 1].toLong() and 0xFF shl 8) or
            (data[p + 2].toLong() and 0xFF shl 16) or (data[p + 3].toLong() and 0xFF shl 24)
    }
}
