package lazygrid

/** Makes a grid's measured items; [spacing] is the gap between items in px. */
class ItemProvider(val spacing: Int, private val measure: (index: Int, constraints: Long) -> Any?) {
    /** One measured item: [index] at slot [lane] taking [span] slots, measured under [constraints]. */
    class Item(val index: Int, val lane: Int, val span: Int, val spacing: Int, val measured: Any?)

    fun createItem(index: Int, lane: Int, span: Int, spacing: Int, constraints: Long): Item =
        Item(index, lane, span, spacing, measure(index, constraints))
}
