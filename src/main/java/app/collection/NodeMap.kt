package app.collection

/** The edges of a graph: each node's list of the nodes it depends on. */
class NodeMap(capacity: Int) : HashMap<Any?, Any?>(capacity)
