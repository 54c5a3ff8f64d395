package layoutnode

import android.graphics.Canvas

/** A node's drawing on [canvas]; [drawContent] draws what the node wraps. */
class CanvasDrawScope(val canvas: Canvas, private val content: (Canvas) -> Unit) {
    fun drawContent() {
        content(canvas)
    }
}
