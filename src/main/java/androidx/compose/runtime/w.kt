package androidx.compose.runtime

/** A composition's parent context, which a reference group of the parent holds (obfuscated name). */
open class w
