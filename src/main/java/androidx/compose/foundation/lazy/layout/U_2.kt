package androidx.compose.foundation.lazy.layout

/** One measured lazy-layout item: its [index], [key] and the [placeables] measured for it (obfuscated name). */
class U_2(@JvmField val index: Int, @JvmField val key: Any?, @JvmField val placeables: List<Any?>)
