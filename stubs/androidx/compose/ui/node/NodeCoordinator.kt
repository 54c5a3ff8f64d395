// Stands in for Compose UI's androidx.compose.ui.node.NodeCoordinator (ui AAR, internal API): only
// the shared graphics-layer scope (M0) its layer blocks run in, and s0, the coordinator that wraps it.
package androidx.compose.ui.node

import graphics.LayerScope

open class NodeCoordinator {
    @JvmField
    var s0: NodeCoordinator? = null

    companion object {
        @JvmField
        val M0 = LayerScope()
    }
}
