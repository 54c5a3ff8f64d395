package androidx.compose.runtime

/** A composition the recomposer controls (obfuscated name); [z] records that a state object it reads was written. */
interface z_2 {
    fun z(value: Any?)
}
