package androidx.compose.runtime

import collection.OffsetEntry

/**
 * A writer over a composition's slot table (obfuscated name). The groups are laid out depth first
 * in [b], five ints each: key, flags ([J0_2.NODE], [J0_2.OBJECT_KEY], [J0_2.CONTAINS_MARK]),
 * parent, size in groups (itself included) and the index of its first slot in [slots].
 *
 * Walking groups, [v] is the enclosing group (-1 at the root), [u] its end (past its last group)
 * and [current] the group the writer is at; [i] is the slot the writer is at. [s] holds, by group,
 * where the group's source information starts among its slots. [w] is true once the writer is
 * closed.
 */
class N0_2(@JvmField val b: IntArray, @JvmField val slots: Array<Any?>) {
    @JvmField
    var v: Int = -1

    @JvmField
    var u: Int = b.size / 5

    @JvmField
    var current: Int = 0

    @JvmField
    var i: Int = 0

    @JvmField
    var w: Boolean = false

    @JvmField
    var s: HashMap<Int, OffsetEntry>? = null

    /** The number of groups. */
    fun p(): Int = b.size / 5

    /** Where group [index] is stored; the groups are stored in order, so it is [index] itself. */
    fun r(index: Int): Int = index

    /** The first slot of the group stored at [address] in [groups]. */
    fun M(address: Int, groups: IntArray): Int = groups[address * 5 + 4]

    /** The parent of group [index] in [groups] (-1 for a root group). */
    fun D(index: Int, groups: IntArray): Int = groups[index * 5 + 2]

    /** What names group [group] in a trace: its key. */
    fun N(group: Int): Any? = b[group * 5]

    /** The anchor of group [group], which identifies it within its parent. */
    fun b(group: Int): Any? = group

    /** Skips the rest of [v]'s groups: the writer goes to [v]'s end. */
    fun L() {
        current = u
    }

    /** Whether [group] is a node group. */
    fun x(group: Int): Boolean = group >= 0 && (b[group * 5 + 1] and J0_2.NODE) != 0

    /** Ends the group [v]: the writer leaves it and [v] becomes its parent. */
    fun j() {
        current = u
        val parent = if (v < 0) -1 else b[v * 5 + 2]
        v = parent
        u = if (parent < 0) p() else parent + b[parent * 5 + 3]
    }
}
