package lazygrid

import grid.GridLineProvider
import units.ConstraintPacking

/** Measures a grid's items: [slotSizes] are the widths of a line's slots, [spacing] the gap between them, in px. */
class GridMeasurer(val lineProvider: GridLineProvider, private val slotSizes: IntArray, private val spacing: Int) {
    /** The constraints of an item taking [span] slots from slot [start]: exactly their width and gaps, any height. */
    fun childConstraints(start: Int, span: Int): Long {
        var width = 0
        for (slot in start until minOf(start + span, slotSizes.size)) {
            width += slotSizes[slot]
        }
        width += spacing * (span - 1).coerceAtLeast(0)
        return ConstraintPacking.pack(width, width, 0, ConstraintPacking.INFINITY)
    }
}
