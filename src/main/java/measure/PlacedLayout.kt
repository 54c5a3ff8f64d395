package measure

/** The layout a node was last placed with; state holders keep it until the next placement. */
class PlacedLayout
