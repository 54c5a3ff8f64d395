package Zh

import java.io.ByteArrayOutputStream
import java.io.OutputStream

/** A growable in-memory byte buffer (obfuscated name). */
class i_2 : j_2 {
    private val bytes = ByteArrayOutputStream()

    /** Appends the low 8 bits of [b]. */
    fun A0(b: Int): i_2 {
        bytes.write(b)
        return this
    }

    fun write(source: ByteArray, offset: Int, byteCount: Int): i_2 {
        bytes.write(source, offset, byteCount)
        return this
    }

    /** Moves every buffered byte to [out], leaving the buffer empty. */
    fun writeTo(out: OutputStream) {
        bytes.writeTo(out)
        bytes.reset()
    }

    override fun toString(): String = "[size=${bytes.size()}]"
}
