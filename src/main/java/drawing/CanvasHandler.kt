package drawing

import android.graphics.Canvas

/** Draws over a canvas; true when it handled the drawing. */
interface CanvasHandler {
    fun drawOverlay(canvas: Canvas): Boolean
}
