// Stand-in for androidx.compose.ui.node.LayoutNode (Compose UI, AAR only), under the member names
// R8 gave it in the app: y the lookahead root, H0 the layout delegate, n() the children, r()
// whether a remeasure is pending, Y and a0 the lookahead and plain remeasure requests.
package androidx.compose.ui.node

import androidx.compose.ui.platform.AndroidComposeView
import app.vector.ScatterMapHolder

open class LayoutNode {
    @JvmField
    var y: LayoutNode? = null

    /** o0: the view that owns the node while it is attached, else null. */
    @JvmField
    var o0: AndroidComposeView? = null

    @JvmField
    val H0 = LayoutDelegate(this)

    private val children = ScatterMapHolder()

    @JvmField
    var measurePending = false

    fun n(): Any = children

    fun r(): Boolean = measurePending

    /**
     * e: a lookahead remeasure is pending; a: the node it lays out; h: how many of its children are
     * placed during the current layout; q: the lookahead pass, in lookahead layouts.
     */
    class LayoutDelegate(@JvmField val a: LayoutNode) {
        @JvmField
        var e = false

        @JvmField
        var h = 0

        @JvmField
        var q: R0.Q_2? = null

        /** The measure pass and, in lookahead layouts, the lookahead pass. */
        @JvmField
        val measureDelegate = MeasurePassDelegate()

        @JvmField
        var lookaheadDelegate: MeasurePassDelegate? = null

        /** The node it lays out, and whether it is placing the lookahead pass now. */
        val layoutNode: LayoutNode
            get() = a

        @JvmField
        var isPlacingLookahead = false

        /** The coordinator of the node's outermost modifier. */
        fun outerCoordinator(): NodeCoordinator = a.outerCoordinator

        /** b(): marks the node's children for a new layout pass, e.g. after rulers they read changed. */
        fun b() {
            measureDelegate.childrenDirty = true
        }

        /** d: what the node is doing now. */
        @JvmField
        var d: R0.C_2 = R0.C_2.Idle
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

    /** G0: the node chain; its g is the head node, its f the tail node. */
    @JvmField
    val G0 = NodeChain()

    class NodeChain {
        @JvmField
        var g: Any? = null

        @JvmField
        var f: Any? = R0.w0_2()
    }

    /** The coordinator of the outermost modifier, which places this node in its parent. */
    @JvmField
    var outerCoordinator = NodeCoordinator().also { it.node = this }

    fun `getOuterCoordinator$ui_release`(): NodeCoordinator = outerCoordinator

    /** The children, in order. */
    fun `getChildren$ui_release`(): List<LayoutNode> = children.content.list.map { it as LayoutNode }

    /** A layout pass; childrenDirty asks it to lay the children out again. */
    class MeasurePassDelegate {
        @JvmField
        var childrenDirty = false
    }

    /** Q0: how many nodes of this subtree want position callbacks. */
    @JvmField
    var Q0 = 0

    /** P0: position callbacks are due for this node. */
    @JvmField
    var P0 = false

    /** R0_3: the node was deactivated, to be reused. */
    @JvmField
    var R0_3 = false

    @JvmField
    var layoutPending = false

    @JvmField
    var isPlaced = true

    /** p(): a relayout is pending. */
    fun p(): Boolean = layoutPending

    /** L(): the node is placed. */
    fun L(): Boolean = isPlaced

    /** B(): the children, in order. */
    fun B(): i0.e_2<LayoutNode> {
        val items = children.content.list
        val vector = i0.e_2(arrayOfNulls<LayoutNode>(maxOf(items.size, 1)))
        for (child in items) vector.b(child as LayoutNode)
        return vector
    }

    /** The node's modifier, set by i0. */
    @JvmField
    var modifier: Any? = null

    fun i0(modifier: Any?) {
        this.modifier = modifier
    }
}
