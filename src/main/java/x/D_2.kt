package x

/** Ints by key: [d] finds a key's index in [c], [h] sets a key's value, [a] empties the map. */
class D_2 {
    private val keys = ArrayList<Any?>()

    @JvmField
    var c: IntArray = IntArray(8)

    fun a() {
        keys.clear()
    }

    /** The index of [key] in [c], or -1 when absent. */
    fun d(key: Any?): Int = keys.indexOf(key)

    fun h(value: Int, key: Any?) {
        var index = keys.indexOf(key)
        if (index < 0) {
            keys.add(key)
            index = keys.size - 1
            if (index >= c.size) c = c.copyOf(c.size * 2)
        }
        c[index] = value
    }
}
