package ui

/** Where content goes across a space's width: [bias] -1 at the start, 0 centred, 1 at the end. */
class HorizontalAlign(@JvmField val bias: Float)
