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

    /** The node this coordinator measures and places. */
    @JvmField
    var node: LayoutNode? = null

    fun layoutNode(): LayoutNode = node!!

    /** Where it sits in the coordinator wrapping it (s0): x and y, ints packed high and low. */
    @JvmField
    var position = 0L

    /** Its layout coordinates: the coordinator itself. */
    fun coordinates(): NodeCoordinator = this

    /** Its measured size, width and height packed high and low. */
    fun size(): Long = i

    /** [local] (float x and y packed high and low) in the outermost coordinator's space. */
    fun toRoot(local: Long): Long {
        var x = Float.fromBits((local shr 32).toInt())
        var y = Float.fromBits(local.toInt())
        var current: NodeCoordinator? = this
        while (current != null) {
            x += (current.position shr 32).toInt()
            y += current.position.toInt()
            current = current.s0
        }
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
