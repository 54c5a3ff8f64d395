package drawing

import graphics.PaintSpec
import graphics.ShapeInfo
import layoutnode.CanvasDrawScope

/** Draws shapes in a [CanvasDrawScope]. */
object ShapeRenderer {
    /**
     * Draws [shape] with [paint] at [alpha] (0..1); [style] (a Paint.Style, or null) overrides the
     * paint's. Bit 4 of [defaults] set means [alpha] was not given (fully opaque), bit 8 that [style] was not.
     */
    @JvmStatic
    fun drawShape(scope: CanvasDrawScope, shape: ShapeInfo, paint: PaintSpec, alpha: Float, style: Any?, defaults: Int) {
        val opacity = if (defaults and 4 != 0) 1.0F else alpha
        val drawPaint = android.graphics.Paint(paint.paint)
        drawPaint.alpha = (drawPaint.alpha * opacity.coerceIn(0.0F, 1.0F)).toInt()
        if (defaults and 8 == 0 && style is android.graphics.Paint.Style) {
            drawPaint.style = style
        }
        scope.canvas.drawPath(shape.path, drawPaint)
    }
}
