package streams

import java.io.FilterOutputStream
import java.io.OutputStream

/** Passes bytes on to [out] and counts them in [count]. */
class ByteCountingOutputStream(out: OutputStream) : FilterOutputStream(out) {
    var count: Long = 0L

    override fun write(b: Int) {
        out.write(b)
        count++
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
        count += len
    }
}
