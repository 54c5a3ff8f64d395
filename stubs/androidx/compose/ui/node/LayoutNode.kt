// Stands in for Compose UI's androidx.compose.ui.node.LayoutNode (ui AAR, internal API): its node
// chain (G0, whose g is the head node) and its layout delegate (H0) with the children-dirty flags.
package androidx.compose.ui.node

class NodeChain {
    @JvmField
    var g: Any? = null
}

class MeasurePassDelegate {
    @JvmField
    var childrenDirty = false
}

class LayoutNodeLayoutDelegate {
    @JvmField
    val measureDelegate = MeasurePassDelegate()

    @JvmField
    var lookaheadDelegate: MeasurePassDelegate? = null
}

class LayoutNode {
    @JvmField
    val G0 = NodeChain()

    @JvmField
    val H0 = LayoutNodeLayoutDelegate()
}
