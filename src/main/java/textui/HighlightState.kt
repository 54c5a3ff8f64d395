package textui

import androidx.compose.runtime.X0_2
import textmodel.LayoutResult
import textmodel.TextSpan

/** A text with a highlighted range: the [text] shown, and [layoutState] holding its last LayoutResult (or null). */
class HighlightState(val text: String, val layoutState: X0_2) {
    companion object {
        /** [span] cut to [layout]'s text; null when nothing of it is left. */
        @JvmStatic
        fun rangeFor(span: TextSpan, layout: LayoutResult): TextSpan? {
            val length = layout.input.text.length
            val start = span.start.coerceIn(0, length)
            val end = span.end.coerceIn(0, length)
            return if (start < end) TextSpan(start, end) else null
        }
    }
}
