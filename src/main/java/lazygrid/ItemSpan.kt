package lazygrid

/** How many slots of its line an item takes, as a packed value (the span in the low bits). */
class ItemSpan(val packed: Long)
