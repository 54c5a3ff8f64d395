package kotlin.collections

/** Collection builders under their obfuscated facade name. */
object w {
    /** A read-only list of the one [element]. */
    @JvmStatic
    fun <T> c(element: T): List<T> = listOf(element)
}
