// Stand-in for androidx.compose.ui.node.LayoutNode (Compose UI, AAR only), under the member names
// R8 gave it in the app: y the lookahead root, H0 the layout delegate, n() the children, r()
// whether a remeasure is pending, Y and a0 the lookahead and plain remeasure requests.
package androidx.compose.ui.node

import app.vector.ScatterMapHolder

open class LayoutNode {
    @JvmField
    var y: LayoutNode? = null

    @JvmField
    val H0 = LayoutDelegate()

    private val children = ScatterMapHolder()

    @JvmField
    var measurePending = false

    fun n(): Any = children

    fun r(): Boolean = measurePending

    /** e: a lookahead remeasure is pending. */
    class LayoutDelegate {
        @JvmField
        var e = false
    }

    companion object {
        @JvmStatic
        fun Y(node: LayoutNode, forceRequest: Boolean, mask: Int) {
            node.H0.e = true
        }

        @JvmStatic
        fun a0(node: LayoutNode, forceRequest: Boolean, mask: Int) {
            node.measurePending = true
        }
    }
}
