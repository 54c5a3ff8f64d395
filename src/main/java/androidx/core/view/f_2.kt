package androidx.core.view

/** Content passed between views (ContentInfoCompat, obfuscated name): [a] is its platform form. */
class f_2(@JvmField val a: Any) {
    override fun toString(): String = a.toString()
}
