package collection

/** Float values by key: [indexOf] finds a key's slot, whose value is at the same index of [values]. */
class KeyFloatMap {
    private val keys = ArrayList<Any?>()

    var values: FloatArray = FloatArray(8)
        private set

    /** The slot of [key], or -1 when it has no value. */
    fun indexOf(key: Any?): Int = keys.indexOf(key)

    fun put(key: Any?, value: Float) {
        val index = keys.indexOf(key)
        if (index >= 0) {
            values[index] = value
            return
        }
        if (keys.size == values.size) {
            values = values.copyOf(values.size * 2)
        }
        values[keys.size] = value
        keys.add(key)
    }
}
