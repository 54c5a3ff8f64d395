package androidx.compose.foundation.lazy.layout

/** One interval of lazy-layout content (obfuscated name). */
class j_2(@JvmField val start: Int, @JvmField val size: Int, @JvmField val value: Any?)
