package R0

/** How a parent uses a child's size: while measuring, while laying out, or not at all. */
enum class E_2 { InMeasureBlock, InLayoutBlock, NotUsed }
