package androidx.compose.runtime

/** What a reference group remembers: the composition context [d] (obfuscated name). */
class q_2(@JvmField val d: w)
