package graphics

import android.graphics.Paint
import drawing.DrawArea

/** Drawing and layer helpers. */
object GraphicsOps {
    /** Fills [outline] with the packed [color]. */
    @JvmStatic
    fun drawOutline(area: DrawArea, outline: ShapeOutline, color: Long) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ColorValue.toArgb(color)
        area.androidCanvas.drawPath(outline.path, paint)
    }

    /** A transform origin at fractions [x] and [y] of the layer, packed as float bits (x high). */
    @JvmStatic
    fun transformOrigin(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
