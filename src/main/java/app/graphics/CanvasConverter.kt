package app.graphics

import android.graphics.Canvas
import app.inapp4.m_2

/** Gets the Android canvas under a draw context's canvas. */
object CanvasConverter {
    @JvmStatic
    fun toNativeCanvas(canvas: m_2.Canvas): Canvas = (canvas as AndroidCanvas).internalCanvas
}
