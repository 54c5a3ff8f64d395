package selection

/** A selectable and the layout it was last placed with. */
class SelectionEntry(val selectable: Selectable, val layoutInfo: LayoutInfo)
