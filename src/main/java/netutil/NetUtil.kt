package netutil

import java.io.Closeable

/** Small helpers of the HTTP code. */
object NetUtil {
    /** How the client names itself. */
    @JvmField
    val clientName = "okhttp/4.12.0"

    /** Closes [closeable], ignoring any failure other than an Error. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
        } catch (e: java.io.IOException) {
        }
    }

    /** The index of the first [delimiter] in [s] between [start] and [end], or [end]. */
    @JvmStatic
    fun delimiterOffset(delimiter: Char, start: Int, end: Int, s: String): Int {
        for (i in start until end) if (s[i] == delimiter) return i
        return end
    }

    /**
     * [delimiterOffset] up to [end]; [mask] bit 2 leaves [end] at the end of [s] (the form
     * callers use).
     */
    @JvmStatic
    fun delimiterOffsetUntilEnd(delimiter: Char, start: Int, end: Int, mask: Int, s: String): Int =
        delimiterOffset(delimiter, start, if (mask and 4 != 0) s.length else end, s)

    /** [s] between [start] and [end], without leading or trailing whitespace. */
    @JvmStatic
    fun trimSubstring(start: Int, end: Int, s: String): String {
        var from = start
        var to = end
        while (from < to && s[from].isWhitespace()) from++
        while (to > from && s[to - 1].isWhitespace()) to--
        return s.substring(from, to)
    }
}
