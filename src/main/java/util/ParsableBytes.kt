package util

/**
 * A byte array read from a moving position: big-endian by default, little-endian where named.
 */
class ParsableBytes(size: Int) {
    var data: ByteArray = ByteArray(size)
        private set
    var position: Int = 0
        private set

    /** Where reading stops; the whole array unless [reset] says otherwise. */
    private var limit: Int = size

    /** An empty array, to be given data with [reset]. */
    constructor() : this(0)

    /** Reads [data] from the start, up to [limit]. */
    fun reset(data: ByteArray, limit: Int) {
        this.data = data
        this.limit = limit
        this.position = 0
    }

    /** How many bytes are left before the limit. */
    fun bytesLeft(): Int = limit - position

    /** Moves past [count] bytes. */
    fun skipBytes(count: Int) {
        setPosition(position + count)
    }

    fun setPosition(position: Int) {
        require(position in 0..data.size)
        this.position = position
    }

    fun limit(): Int = limit

    /** One unsigned byte. */
    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    /** A big-endian unsigned 16-bit integer. */
    fun readUnsignedShort(): Int {
        val p = position
        position += 2
        return (data[p].toInt() and 0xFF shl 8) or (data[p + 1].toInt() and 0xFF)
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
