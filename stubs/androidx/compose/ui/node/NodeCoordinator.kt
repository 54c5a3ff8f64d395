// Stands in for Compose UI's androidx.compose.ui.node.NodeCoordinator (ui AAR, internal API): the
// shared graphics-layer scope (M0) its layer blocks run in, and under R8's member names its measured
// size (i, width and height packed high and low), its lookahead delegate (S0, also T0()), its
// tail modifier node (V0()) and s0, the coordinator that wraps it.
package androidx.compose.ui.node

import graphics.LayerScope

open class NodeCoordinator {
    @JvmField
    var i = 0L

    @JvmField
    var S0: R0.t_2? = null

    fun T0(): R0.t_2? = S0

    @JvmField
    var tail: s0.q_2 = R0.w0_2()

    fun V0(): s0.q_2 = tail

    @JvmField
    var s0: NodeCoordinator? = null

    /** The scope the wrapped coordinator is placed in. */
    @JvmField
    val placementScope = layout.PlacingScope()

    companion object {
        @JvmField
        val M0 = LayerScope()
    }
}
