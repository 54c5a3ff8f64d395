package androidx.compose.runtime

/** A value that is told when it is remembered and forgotten (obfuscated name). */
interface j_2 {
    fun onRemembered()

    fun onForgotten()
}
