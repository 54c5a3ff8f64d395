package grid

import lazygrid.ItemSpan

/**
 * Splits [itemCount] items into lines of [slotsPerLine] slots; [spanFor] gives each item's span
 * (at most a line). An item that does not fit what is left of a line starts the next one.
 */
class GridLineProvider(val itemCount: Int, val slotsPerLine: Int, private val spanFor: (Int) -> Int) {
    /** One line: the index of its first item and the spans of its items. */
    class Line(val firstIndex: Int, val spans: List<ItemSpan>)

    fun spanOf(itemIndex: Int): Int = spanFor(itemIndex).coerceIn(1, slotsPerLine)

    fun lineAt(lineIndex: Int): Line {
        var line = 0
        var index = 0
        var spans = ArrayList<ItemSpan>()
        var firstIndex = 0
        var used = 0
        while (index < itemCount) {
            val span = spanOf(index)
            if (used + span > slotsPerLine) {
                if (line == lineIndex) {
                    return Line(firstIndex, spans)
                }
                line++
                spans = ArrayList()
                firstIndex = index
                used = 0
            }
            spans.add(ItemSpan(span.toLong()))
            used += span
            index++
        }
        return if (line == lineIndex) Line(firstIndex, spans) else Line(itemCount, emptyList())
    }
}
