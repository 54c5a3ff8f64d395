package node

/** A node of a modifier chain; [child] is the next node down, and only attached nodes take part. */
open class ModifierNode {
    var attached = false
    var child: ModifierNode? = null
}
