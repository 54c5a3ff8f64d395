package images

import java.io.Closeable

/** An image's encoded bytes (as fetched, before decoding); [close] lets go of them. */
class EncodedImage(bytes: ByteArray) : Closeable {
    var bytes: ByteArray? = bytes
        private set

    val isValid: Boolean
        get() = bytes != null

    override fun close() {
        bytes = null
    }
}
