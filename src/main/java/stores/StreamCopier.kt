package stores

import java.io.InputStream
import java.io.OutputStream

/** Copies a stream to another until the input ends. */
class StreamCopier {

    /** Copies all of [input] to [output] and returns the number of bytes copied. */
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
