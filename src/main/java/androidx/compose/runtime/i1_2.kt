package androidx.compose.runtime

/** A read-only state (obfuscated name): a value composition observes. */
interface i1_2 {
    val value: Any?
}
