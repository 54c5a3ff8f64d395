package androidx.lifecycle

/** The view models of one owner, by key ([a]). */
class n0_2 {
    @JvmField
    val a = LinkedHashMap<String, i0_2>()
}
