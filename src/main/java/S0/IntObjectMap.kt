package S0

/** A map from int keys: [b] reads one, [h] writes one. */
class IntObjectMap<V> {
    private val entries = HashMap<Int, V>()

    fun b(key: Int): V? = entries[key]

    /** [b], under its plain name. */
    operator fun get(key: Int): V? = b(key)

    fun h(key: Int, value: V) {
        entries[key] = value
    }
}
