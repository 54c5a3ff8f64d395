package androidx.compose.runtime

/** A recompose scope that is invalidated (obfuscated name). */
interface v0_2 {
    /** Invalidates the scope. */
    fun d()
}
