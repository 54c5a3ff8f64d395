package androidx.compose.runtime

/** A composition-owned resource released when its scope leaves (obfuscated name). */
interface F0_2 {
    fun release()
}
