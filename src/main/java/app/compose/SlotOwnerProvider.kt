package app.compose

import androidx.compose.ui.node.LayoutNode

/** Gives the owner of a layout node's subcomposition slots. */
fun interface SlotOwnerProvider {
    fun owner(): SlotOwner
}

/**
 * The slots composed under [layoutNode]; [lastCount] is the child count when they were last
 * checked.
 */
class SlotOwner(@JvmField val layoutNode: LayoutNode) {
    @JvmField
    var lastCount = 0

    @JvmField
    val slots = SlotTable(16)
}

/**
 * An open-addressed table of slots: [values] holds them and [metadata] one byte per index, in
 * groups of eight per word. A byte below 128 marks an occupied index, 0x80 an empty one; the
 * last word only closes the table and marks nothing.
 */
class SlotTable(capacity: Int) {
    @JvmField
    var values = arrayOfNulls<Any?>(capacity)

    @JvmField
    var metadata = LongArray(capacity / 8 + 1) { EMPTY_WORD }

    /** Stores [slot] at the first free index, growing the table when full. */
    fun add(slot: Any) {
        val index = (0 until values.size).firstOrNull { !isOccupied(it) } ?: run {
            grow()
            values.size / 2
        }
        values[index] = slot
        val word = index shr 3
        val shift = (index and 7) * 8
        metadata[word] = (metadata[word] and (0xffL shl shift).inv()) or ((index.toLong() and 0x7fL) shl shift)
    }

    private fun isOccupied(index: Int): Boolean = (metadata[index shr 3] ushr ((index and 7) * 8)) and 0xffL < 128L

    private fun grow() {
        val oldValues = values
        val oldMetadata = metadata
        values = arrayOfNulls(oldValues.size * 2)
        metadata = LongArray(values.size / 8 + 1) { EMPTY_WORD }
        System.arraycopy(oldValues, 0, values, 0, oldValues.size)
        System.arraycopy(oldMetadata, 0, metadata, 0, oldMetadata.size - 1)
    }

    companion object {
        /** Eight empty bytes (0x80 each). */
        const val EMPTY_WORD = -9187201950435737472L
    }
}
