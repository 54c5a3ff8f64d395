package scatter

/** A set of elements kept in insertion order. */
class FlatSet {
    val elements = LinkedHashSet<Any?>()

    /** Adds [element]; false if it was there. */
    fun put(element: Any?): Boolean = elements.add(element)
}
