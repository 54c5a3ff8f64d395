package layout

import drawing.ContentScope
import drawing.DrawArea

/** A layout node's draw scope: draws on [canvas], and [content] draws the node's own content. */
class NodeDrawScope(@JvmField val canvas: DrawArea, private val content: () -> Unit) :
    DrawArea(canvas.androidCanvas, canvas.density, canvas.size()), ContentScope {
    override fun drawContent() = content()

    fun toPx(dp: Float): Float = dpToPx(dp)
}
