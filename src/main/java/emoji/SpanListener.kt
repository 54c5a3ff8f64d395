package emoji

import android.text.style.ReplacementSpan
import android.graphics.Canvas
import android.graphics.Paint

/** The span that draws one emoji as [spanFlags] says; it keeps the text's own width and glyphs. */
class SpanListener(@JvmField val spanFlags: SpanFlags) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        if (text == null) 0 else Math.round(paint.measureText(text, start, end))

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text != null) canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
