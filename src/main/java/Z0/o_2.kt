package Z0

import androidx.compose.ui.node.LayoutNode

/** A node of the semantics tree; [c] the layout node it belongs to. */
class o_2(@JvmField val c: LayoutNode)
