package pivot

/**
 * The nine pivot points, numbered 1 to 9 column by column from the top left: 1, 2, 3 run down the
 * left edge, 4, 5, 6 the middle and 7, 8, 9 the right edge.
 */
object PivotPoints {
    /** The pivot's index in the grid, 0 to 8; -1 for a number outside 1 to 9. */
    @JvmStatic
    fun indexOf(pivot: Int): Int = if (pivot in 1..9) pivot - 1 else -1
}
