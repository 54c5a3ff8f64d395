package androidx.compose.runtime

/**
 * A reader over a composition's slots: [b] the slots, [v] the index of the current one (-1 before
 * the first); [D] reads a slot.
 */
class N0_2(@JvmField val b: Array<Any?>) {
    @JvmField
    var v: Int = -1

    fun D(index: Int, slots: Array<Any?>): Any? = slots[index]
}
