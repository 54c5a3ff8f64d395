package grid

/** How a grid splits its width into columns. */
class ColumnSpec(val count: Int)
