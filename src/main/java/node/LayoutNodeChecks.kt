package node

import androidx.compose.ui.node.LayoutNode

/** Questions asked of a layout node. */
object LayoutNodeChecks {
    /** Whether [node] is the root of its own lookahead layout. */
    @JvmStatic
    fun isLookaheadRoot(node: LayoutNode): Boolean = node.y === node
}
