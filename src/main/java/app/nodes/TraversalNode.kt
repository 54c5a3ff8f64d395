package app.nodes

/** A modifier node that a traversal of the node tree visits. */
interface TraversalNode
