package androidx.compose.foundation.lazy.layout

/** The content types of a lazy layout's items, by key; [b] gives a key's type, null when unknown. */
class F_2 {
    val contentTypes: MutableMap<Any?, Any?> = HashMap()

    fun b(key: Any?): Any? = contentTypes[key]
}
