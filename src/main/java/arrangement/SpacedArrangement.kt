package arrangement

import units.DensityScope
import units.Direction

/** Places items with [spacing] dp between them, from the start. */
class SpacedArrangement(val spacing: Float) {
    fun getSpacing_D9Ej5fM(): Float = spacing

    /** Writes each item's position into [outPositions]; right to left for Rtl. */
    fun arrange(density: DensityScope, totalSize: Int, sizes: IntArray, direction: Direction, outPositions: IntArray) {
        val gap = density.toPx(spacing)
        var position = 0
        if (direction == Direction.Ltr) {
            for (index in sizes.indices) {
                outPositions[index] = position
                position += sizes[index] + gap
            }
        } else {
            for (index in sizes.indices) {
                outPositions[index] = totalSize - position - sizes[index]
                position += sizes[index] + gap
            }
        }
    }
}
