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

        /** The measure pass and, in lookahead layouts, the lookahead pass. */
        @JvmField
        val measureDelegate = MeasurePassDelegate()

        @JvmField
        var lookaheadDelegate: MeasurePassDelegate? = null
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

    /** G0: the node chain; its g is the head node. */
    @JvmField
    val G0 = NodeChain()

    class NodeChain {
        @JvmField
        var g: Any? = null
    }

    /** A layout pass; childrenDirty asks it to lay the children out again. */
    class MeasurePassDelegate {
        @JvmField
        var childrenDirty = false
    }
}
