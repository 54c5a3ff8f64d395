/*
 * Hands out byte buffers, reusing the one released last before allocating a new one.
 */
package app.pool

/** Reusable byte buffers of [bufferSize] bytes. */
class BufferPool(val bufferSize: Int) {
    private val free = ArrayDeque<ByteArray>()

    @Synchronized
    fun get(): ByteArray = free.removeLastOrNull() ?: ByteArray(bufferSize)

    @Synchronized
    fun release(buffer: ByteArray) {
        // Buffers of other sizes are dropped, so every buffer handed out is bufferSize long.
        if (buffer.size == bufferSize) free.addLast(buffer)
    }
}
