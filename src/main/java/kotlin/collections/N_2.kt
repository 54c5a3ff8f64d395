package kotlin.collections

/** Map builders under their obfuscated facade name. */
object N_2 {
    /** An empty read-only map. */
    @JvmStatic
    fun <K, V> c(): Map<K, V> = emptyMap()
}
