package androidx.compose.runtime

/**
 * A reader over a composition's slot table [a] (obfuscated name); [b] is the table's groups, laid
 * out as [N0_2] describes.
 */
class J0_2(@JvmField val a: Table) {
    @JvmField
    val b: IntArray = a.groups

    /** Whether group [group] has an object key. */
    fun j(group: Int): Boolean = (b[group * 5 + 1] and OBJECT_KEY) != 0

    /** The key of group [group]. */
    fun i(group: Int): Int = b[group * 5]

    /** The object key of group [group] in [groups], or null when it has none; it is the group's first slot. */
    fun p(group: Int, groups: IntArray): Any? =
        if ((groups[group * 5 + 1] and OBJECT_KEY) != 0) a.slots[groups[group * 5 + 4]] else null

    /** The slot [index] of group [group], counted after its object key. */
    fun h(group: Int, index: Int): Any? = a.slots[b[group * 5 + 4] + (if (j(group)) 1 else 0) + index]

    /** Whether a group below [group] is marked. */
    fun d(group: Int): Boolean = (b[group * 5 + 1] and CONTAINS_MARK) != 0

    /** The parent of group [group] (-1 for a root group). */
    fun q(group: Int): Int = b[group * 5 + 2]

    /** The anchor of group [group], which identifies it within its parent. */
    fun a(group: Int): Any? = group

    /** A composition's groups ([groups], five ints each) and their [slots]. */
    class Table(@JvmField val groups: IntArray, @JvmField val slots: Array<Any?>) {
        /** What names group [group] in a trace: its key. */
        fun g(group: Int): Any? = groups[group * 5]
    }

    companion object {
        /** The flag of a node group. */
        const val NODE = 1 shl 30

        /** The flag of a group with an object key. */
        const val OBJECT_KEY = 1 shl 29

        /** The flag of a group with a marked group below it. */
        const val CONTAINS_MARK = 1 shl 26
    }
}
