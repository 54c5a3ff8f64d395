package collection

/** Values by int index, sized for [capacity] at first. */
class IndexedMap(capacity: Int) {
    private val map = HashMap<Int, Any?>(maxOf(capacity, 1))

    operator fun get(index: Int): Any? = map[index]

    operator fun set(index: Int, value: Any?) {
        map[index] = value
    }
}
