package app.layout

/** Where a laid-out node sits: maps its local positions (x and y float bits, high and low 32) to the root's. */
interface LayoutCoordinates {
    fun localToRoot(relativeToLocal: Long): Long
}
