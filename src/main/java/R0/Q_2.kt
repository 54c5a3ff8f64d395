package R0

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator

/**
 * The lookahead measure and layout pass of the node of [x]: [Y] its place among its parent's
 * children in the current layout (Int.MAX_VALUE while not placed), [X] the one before, [Z] how its
 * parent uses its size, [u0] its alignment lines; [f] the innermost coordinator.
 */
class Q_2(@JvmField val x: LayoutNode.LayoutDelegate) {
    @JvmField
    var X = Int.MAX_VALUE

    @JvmField
    var Y = Int.MAX_VALUE

    @JvmField
    var Z = E_2.NotUsed

    @JvmField
    val u0 = AlignmentLines()

    @JvmField
    var innerCoordinator = NodeCoordinator()

    @JvmField
    var isPlaced = false

    fun f(): NodeCoordinator = innerCoordinator

    /** [x], under the name the placing code reads it by. */
    val layoutDelegate: LayoutNode.LayoutDelegate
        get() = x

    /** Marks the node and all below it not placed (in the lookahead pass when [inLookahead]). */
    fun t0(inLookahead: Boolean) {
        if (!isPlaced) return
        isPlaced = false
        for (child in x.a.`getChildren$ui_release`()) {
            child.H0.q?.t0(inLookahead)
        }
    }
}
