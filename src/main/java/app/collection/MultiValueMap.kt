package app.collection

/** A map from a key to one value or, once a second is added, an [ObjectVector] of them. */
class MultiValueMap {
    private val map = HashMap<Any?, Any?>()

    /** The value, the [ObjectVector] of values, or null for [key]. */
    fun get(key: Any?): Any? = map[key]

    fun add(key: Any?, value: Any?) {
        when (val current = map[key]) {
            null -> map[key] = value
            is ObjectVector -> current.add(value)
            else -> map[key] = ObjectVector().also { it.add(current); it.add(value) }
        }
    }
}
