package collection

/** A set of objects, in the order added. */
class ObjectSet {
    private val elements = LinkedHashSet<Any?>()

    fun add(element: Any?): Boolean = elements.add(element)
}
