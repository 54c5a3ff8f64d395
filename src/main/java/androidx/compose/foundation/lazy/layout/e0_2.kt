package androidx.compose.foundation.lazy.layout

/** Makes one item each time it is invoked (obfuscated name). */
fun interface e0_2 : () -> Any?
