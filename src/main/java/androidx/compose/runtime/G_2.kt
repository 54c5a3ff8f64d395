package androidx.compose.runtime

/** A state whose [value] is read (obfuscated name). */
interface G_2 {
    val value: Any?
}
