package app.nodes

/** What a traversal of the node tree does after visiting a node: go on, or stop there. */
enum class TraversalAction {
    ContinueTraversal,
    CancelTraversal
}
