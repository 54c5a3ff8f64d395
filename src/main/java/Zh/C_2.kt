package Zh

import java.io.OutputStream

/**
 * A buffered sink over [out] (obfuscated name): writes go to the buffer [e] and reach [out] on
 * [a], [flush] or [close]; [i] is set once closed.
 */
class C_2(val out: OutputStream) : j_2 {
    @JvmField
    val e = i_2()

    @JvmField
    var i = false

    /** Passes what the buffer holds on to [out]. */
    fun a(): C_2 {
        check(!i) { "closed" }
        e.writeTo(out)
        return this
    }

    fun flush() {
        check(!i) { "closed" }
        e.writeTo(out)
        out.flush()
    }

    /** Writes out what is buffered and closes [out]; closing again does nothing. */
    fun close() {
        if (i) return
        try {
            e.writeTo(out)
        } finally {
            i = true
            out.close()
        }
    }

    override fun toString(): String = "buffer($out)"
}
