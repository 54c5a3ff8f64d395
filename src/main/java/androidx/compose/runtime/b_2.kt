package androidx.compose.runtime

/** Composer helpers (obfuscated names). */
object b_2 {
    /** The changed flags a composable passes on: bit 0 forces recomposition, kept as is. */
    @JvmStatic
    fun F(flags: Int): Int = flags or 1

    /** A new mutable state holding [value] under [policy]. */
    @JvmStatic
    fun x(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** A new mutable state holding [value], compared structurally. */
    @JvmStatic
    fun y(value: Any?): MutableState<Any?> = mutableStateOf(value)
}
