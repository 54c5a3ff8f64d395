package parsing

import java.io.InputStream

/** Parses a value from a stream. */
interface StreamParser {
    @Throws(java.io.IOException::class)
    fun parse(stream: InputStream): Any
}
