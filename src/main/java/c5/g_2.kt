package c5

import android.content.Context

/** An image request (obfuscated name): its [a] context and the typed values of its extras by name. */
class g_2(
    @JvmField val a: Context,
    @JvmField val values: Map<String, Any?> = emptyMap(),
)
