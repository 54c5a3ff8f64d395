package androidx.compose.runtime

/** The composer content is composed into (obfuscated name); it keeps what was emitted, in order. */
open class o_2 {
    val emitted = ArrayList<Any?>()

    /** Adds [node] to the composition. */
    fun emit(node: Any?) {
        emitted.add(node)
    }
}
