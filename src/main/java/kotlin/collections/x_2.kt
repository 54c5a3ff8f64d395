package kotlin.collections

/** List builders under their obfuscated facade name. */
object x_2 {
    /** A read-only list of the [elements]. */
    @JvmStatic
    fun <T> j(elements: Array<out T>): List<T> = elements.asList()

    /** The index of the last element of [list], -1 when it is empty. */
    @JvmStatic
    fun i(list: List<*>): Int = list.size - 1
}
