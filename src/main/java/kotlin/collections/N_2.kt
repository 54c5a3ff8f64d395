package kotlin.collections

/** Map builders under their obfuscated facade name. */
object N_2 {
    /** An empty read-only map. */
    @JvmStatic
    fun <K, V> c(): Map<K, V> = emptyMap()

    /** A read-only map of [pairs], in their order; a later pair wins over an earlier one with its key. */
    @JvmStatic
    fun <K, V> f(pairs: Array<out Pair<K, V>>): Map<K, V> = pairs.toMap()
}
