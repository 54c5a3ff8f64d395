package app.units

/** Integer points, x and y packed high and low in a Long. */
object PackedPoints {
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second
}
