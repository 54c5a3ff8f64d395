// Stands in for Compose UI's androidx.compose.ui.node.NodeCoordinator (ui AAR, internal API): only
// the shared graphics-layer scope (M0) its layer blocks run in.
package androidx.compose.ui.node

import graphics.LayerScope

open class NodeCoordinator {
    companion object {
        @JvmField
        val M0 = LayerScope()
    }
}
