package app.nodes

import androidx.compose.ui.platform.AndroidComposeView
import app.dnd.DropTargetNode

/** The view that owns a node. */
object NodeOwners {
    /** The view that owns [node]'s layout node; fails when the node is not attached to one. */
    @JvmStatic
    fun requireOwner(node: DropTargetNode): AndroidComposeView =
        node.layoutNode?.o0 ?: throw IllegalStateException("This node does not have an owner.")
}
