package app.nodes

import androidx.compose.ui.node.NodeCoordinator

/**
 * Where a node provides ruler values while it is placed: the [coordinator] placed, its [position]
 * in the root and [size] (ints packed high and low), and the values given to each ruler.
 */
class RulerScope(@JvmField val coordinator: NodeCoordinator) {
    /** Set once the node provides a ruler. */
    @JvmField
    var usesRulers = false

    /** Unset (both halves Int.MAX_VALUE) until read from the coordinates. */
    @JvmField
    var position = 9_223_372_034_707_292_159L

    @JvmField
    var size = 0L

    val values = LinkedHashMap<Any, Float>()

    /** Gives [ruler] the value [value] (pixels in the node's space). */
    fun provide(ruler: Any, value: Int) {
        values[ruler] = value.toFloat()
    }
}
