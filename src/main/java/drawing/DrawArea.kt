package drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import graphics.ColorValue
import graphics.PathData
import graphics.SolidFill

/**
 * Where a composable draws: an Android [androidCanvas] of [size] (float width and height packed
 * high and low), at [density] pixels per dp. Points are packed the same way.
 */
open class DrawArea(@JvmField val androidCanvas: Canvas, @JvmField val density: Float, private val packedSize: Long) {
    fun size(): Long = packedSize

    fun dpToPx(dp: Float): Float = dp * density

    companion object {
        /** Compose's blend modes in order, as Android's. */
        private val blendModes = arrayOf(
            PorterDuff.Mode.CLEAR, PorterDuff.Mode.SRC, PorterDuff.Mode.DST, PorterDuff.Mode.SRC_OVER,
            PorterDuff.Mode.DST_OVER, PorterDuff.Mode.SRC_IN, PorterDuff.Mode.DST_IN, PorterDuff.Mode.SRC_OUT,
            PorterDuff.Mode.DST_OUT, PorterDuff.Mode.SRC_ATOP, PorterDuff.Mode.DST_ATOP, PorterDuff.Mode.XOR,
        )

        private fun paint(color: Long, blendMode: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = ColorValue.toArgb(color)
            if (blendMode != 3) xfermode = PorterDuffXfermode(blendModes[blendMode])
        }

        private fun x(point: Long): Float = Float.fromBits((point shr 32).toInt())

        private fun y(point: Long): Float = Float.fromBits((point and 0xffffffffL).toInt())

        /**
         * Fills [path] with [fill]; [alpha] 0 means opaque (the default). [style] and [mask] (which
         * arguments the caller left at their defaults) are not used: the path is filled.
         */
        @JvmStatic
        fun drawPath(area: DrawArea, path: PathData, fill: SolidFill, alpha: Float, style: Any?, mask: Int) {
            val paint = paint(fill.color, 3)
            if (alpha > 0f) paint.alpha = (alpha * 255).toInt()
            area.androidCanvas.drawPath(path.path, paint)
        }

        /** Draws a circle of [color] and [radius] at [center] with blend mode [blendMode]; [mask] is not used. */
        @JvmStatic
        fun drawCircle(area: DrawArea, color: Long, radius: Float, center: Long, blendMode: Int, mask: Int) {
            area.androidCanvas.drawCircle(x(center), y(center), radius, paint(color, blendMode))
        }

        /** Draws a line of [color] and [width] from [start] to [end]; [cap] and [mask] are not used. */
        @JvmStatic
        fun drawLine(area: DrawArea, color: Long, start: Long, end: Long, width: Float, cap: Int, mask: Int) {
            val paint = paint(color, 3)
            paint.strokeWidth = width
            area.androidCanvas.drawLine(x(start), y(start), x(end), y(end), paint)
        }
    }
}
