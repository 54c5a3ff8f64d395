package readers

import java.io.InputStream

/** Reads a stream whole as UTF-8 text; [kind] names the format the caller expects. */
class TextParser(@JvmField val kind: Int) {
    fun parse(stream: InputStream): String = stream.readBytes().toString(Charsets.UTF_8)
}
