package app.strings

/** Pieces of the text data classes print. */
object StringUtils {
    /** Appends [value] and [end] to [sb]: the tail of a toString. */
    @JvmStatic
    fun appendEnding(sb: StringBuilder, value: Boolean, end: String): String {
        sb.append(value)
        sb.append(end)
        return sb.toString()
    }
}
