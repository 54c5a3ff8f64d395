package textmodel

import android.graphics.RectF
import android.text.Layout
import graphics.ShapeInfo

/** A text laid out: the [input] it was laid out for, and the Android [layout] of it. */
class LayoutResult(val input: Input, val layout: Layout) {
    /** What was laid out. */
    class Input(val text: String)

    /** The lines of the layout. */
    val paragraphs = Paragraphs()

    inner class Paragraphs {
        /** The line holding character [offset]. */
        fun lineOf(offset: Int): Int = layout.getLineForOffset(offset)
    }

    /** The outline of the characters from [start] up to [end]. */
    fun pathForRange(start: Int, end: Int): ShapeInfo {
        val shape = ShapeInfo()
        layout.getSelectionPath(start, end, shape.path)
        return shape
    }

    /** The box of character [offset]: from its left edge to the next one's, its line's top to bottom. */
    fun boxAt(offset: Int): RectF {
        val line = layout.getLineForOffset(offset)
        val left = layout.getPrimaryHorizontal(offset)
        val right = if (offset + 1 <= layout.getLineEnd(line)) layout.getPrimaryHorizontal(offset + 1) else left
        return RectF(minOf(left, right), layout.getLineTop(line).toFloat(), maxOf(left, right), layout.getLineBottom(line).toFloat())
    }
}
