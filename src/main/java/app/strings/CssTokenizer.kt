package app.strings

/**
 * Reads a style sheet left to right; comments are skipped.
 */
class CssTokenizer(css: String) {
    private val text = css.replace(Regex("/\\*.*?\\*/", RegexOption.DOT_MATCHES_ALL), " ")
    private var position = 0

    /** Starts reading again from the beginning. */
    fun reset() {
        position = 0
    }

    fun atEnd(): Boolean {
        while (position < text.length && text[position].isWhitespace()) position++
        return position >= text.length
    }

    /** The text up to (not including) [stop], trimmed; the stop character is consumed. */
    fun readUntil(stop: Char): String {
        val end = text.indexOf(stop, position).let { if (it < 0) text.length else it }
        val part = text.substring(position, end).trim()
        position = minOf(end + 1, text.length)
        return part
    }
}
