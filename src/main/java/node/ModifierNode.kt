package node

/**
 * A node of a modifier chain; [child] is the next node down, and only attached nodes take part.
 * [drawPending] is set when the node asked to be drawn again.
 */
open class ModifierNode {
    var attached = false
    var child: ModifierNode? = null
    var drawPending = false
}
