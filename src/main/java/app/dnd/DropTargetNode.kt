package app.dnd

import android.graphics.RectF
import androidx.compose.ui.node.LayoutNode
import app.nodes.TraversalNode

/**
 * A node that can take drag-and-drop events: [layoutNode] is the layout node it is attached to
 * (null while detached) and [bounds] where it is in the root view, in pixels.
 */
open class DropTargetNode : TraversalNode {
    var layoutNode: LayoutNode? = null

    val bounds = RectF()
}
