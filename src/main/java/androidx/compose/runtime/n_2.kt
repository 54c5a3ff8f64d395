package androidx.compose.runtime

/** The composer's empty marker (obfuscated name): [a] is what a slot read gives when nothing was stored there yet. */
object n_2 {
    @JvmField
    val a: Any = object {
        override fun toString(): String = "Empty"
    }
}
