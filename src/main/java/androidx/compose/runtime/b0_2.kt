package androidx.compose.runtime

/** Identifies a piece of movable content; keys the values recorded for it. */
class b0_2(val content: Any?)
