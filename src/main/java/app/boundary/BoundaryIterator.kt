package app.boundary

import java.text.BreakIterator

/** Word boundaries of a text: the next or previous one from a position, -1 past either end. */
class BoundaryIterator(text: CharSequence) {
    private val iterator: BreakIterator = BreakIterator.getWordInstance().also { it.setText(text.toString()) }

    fun nextBoundary(position: Int): Int = iterator.following(position).let { if (it == BreakIterator.DONE) -1 else it }

    fun previousBoundary(position: Int): Int = iterator.preceding(position).let { if (it == BreakIterator.DONE) -1 else it }
}
