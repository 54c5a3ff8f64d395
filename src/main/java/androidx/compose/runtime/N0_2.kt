package androidx.compose.runtime

/**
 * A reader over a composition's slots: [b] the slots, [v] the index of the current one (-1 before
 * the first); [D] reads a slot.
 *
 * The slots' groups are laid out depth first: [sizes] holds each group's size in groups (itself
 * included), [nodes] whether it is a node. Walking groups, [v] is the enclosing group (-1 at the
 * root), [u] its end (past its last group) and [current] the group the writer is at.
 */
class N0_2(@JvmField val b: Array<Any?>) {
    @JvmField
    var v: Int = -1

    fun D(index: Int, slots: Array<Any?>): Any? = slots[index]

    @JvmField
    var sizes: IntArray = IntArray(0)

    @JvmField
    var nodes: BooleanArray = BooleanArray(0)

    @JvmField
    var current: Int = 0

    @JvmField
    var u: Int = 0

    /** Skips the rest of [v]'s groups: the writer goes to [v]'s end. */
    fun L() {
        current = u
    }

    /** Whether [group] is a node group. */
    fun x(group: Int): Boolean = group >= 0 && nodes[group]

    /** Ends the group [v]: the writer leaves it and [v] becomes its parent. */
    fun j() {
        current = u
        var parent = -1
        var g = 0
        while (g < v) {
            if (v < g + sizes[g]) {
                parent = g
                g++
            } else {
                g += sizes[g]
            }
        }
        v = parent
        u = if (parent < 0) sizes.size else parent + sizes[parent]
    }
}
