package paragraphs

import android.graphics.Paint
import android.text.TextPaint
import textlayout.FontFamilyResolver
import textmeasure.TextStyle
import textsizing.ContainerSize

/** The widths a paragraph needs, in pixels: its longest word ([minIntrinsicWidth]) and its widest line. */
class ParagraphIntrinsics(val minIntrinsicWidth: Float, val maxIntrinsicWidth: Float)

/**
 * Measures [text] in [style] on the screen [containerSize] describes, its font found through
 * [fontFamilyResolver]. [spanStyles] and [placeholders] are the styled ranges and inline content
 * of the text; the text is measured in [style] throughout.
 */
class ParagraphMeasurement(
    val text: String,
    val style: TextStyle,
    val spanStyles: List<Any>,
    val placeholders: List<Any>,
    val containerSize: ContainerSize,
    val fontFamilyResolver: FontFamilyResolver,
) {
    fun measure(): ParagraphIntrinsics {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = style.fontSize * containerSize.fontScale * containerSize.density
        val family = style.fontFamily
        if (family != null) {
            fontFamilyResolver.resolveFamily(family, style.fontStyle, 0)?.let { paint.typeface = it }
        }
        val maxWidth = text.split('\n').maxOf { paint.measureText(it) }
        val minWidth = text.split(Regex("\\s+")).maxOf { paint.measureText(it) }
        return ParagraphIntrinsics(minWidth, maxWidth)
    }
}
