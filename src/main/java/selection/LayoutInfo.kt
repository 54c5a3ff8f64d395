package selection

/** Where a selectable text was laid out in its window. */
interface LayoutInfo
