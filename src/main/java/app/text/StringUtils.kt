package app.text

/** String helpers. */
object StringUtils {
    /** [prefix], then [value], then [suffix]. */
    @JvmStatic
    fun concat(suffix: Char, prefix: String, value: String?): String = prefix + value + suffix
}
