package tracking

/**
 * A read-only set over an open-addressed [backing] table: each group of 8 slots has one metadata
 * long, a byte per slot, below 0x80 when the slot is full.
 */
class FlatSetView(val backing: Table) : AbstractSet<Any?>() {
    /** The slots and their metadata; the last metadata long is a sentinel. */
    class Table(val elements: Array<Any?>, val metadata: LongArray)

    private fun full(): List<Any?> {
        val list = ArrayList<Any?>()
        for (slot in backing.elements.indices) {
            val byte = (backing.metadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xFF
            if (byte < 0x80) {
                list.add(backing.elements[slot])
            }
        }
        return list
    }

    override val size: Int
        get() = full().size

    override fun iterator(): Iterator<Any?> = full().iterator()
}
