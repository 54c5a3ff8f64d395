package androidx.compose.runtime

/** A state holder whose [value] is read (obfuscated name). */
interface X0_2 {
    val value: Any?
}
