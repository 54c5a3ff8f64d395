package format.util

/** Character tests of the format parsers. */
object CharUtils {
    /** ASCII digits only. */
    fun isDigit(c: Char): Boolean = c in '0'..'9'
}
