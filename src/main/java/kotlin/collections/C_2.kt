package kotlin.collections

/** List functions under their obfuscated facade name. */
object C_2 {
    /** Takes the first element out of [list] and returns it; null when the list is empty. */
    @JvmStatic
    fun x(list: MutableList<*>): Any? = if (list.isEmpty()) null else list.removeAt(0)
}
