package androidx.compose.runtime

/** A mutable state (obfuscated name). */
interface f0_2 {
    var value: Any?
}
