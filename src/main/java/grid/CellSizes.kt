package grid

/** The [sizes] of a grid's columns and their [positions]. */
class CellSizes(val sizes: IntArray, val positions: IntArray)
