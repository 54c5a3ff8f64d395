package kotlin.collections

/** Set builders under their obfuscated facade name. */
object U_2 {
    /** A read-only set of the one [element]. */
    @JvmStatic
    fun <T> b(element: T): Set<T> = setOf(element)
}
