package layout

import units.Direction

/** Aligns content of one size in a space of another, both packed as width and height. */
class Aligner(val horizontalBias: Float, val verticalBias: Float) {
    /** The offset, packed as x and y, that places [size] in [space]. */
    fun align(size: Long, space: Long, direction: Direction): Long {
        val width = ((space ushr 32) - (size ushr 32)).toFloat() / 2f
        val height = ((space and 0xFFFFFFFFL) - (size and 0xFFFFFFFFL)).toFloat() / 2f
        val bias = if (direction == Direction.Ltr) horizontalBias else -horizontalBias
        val x = Math.round(width * (1 + bias))
        val y = Math.round(height * (1 + verticalBias))
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }
}
