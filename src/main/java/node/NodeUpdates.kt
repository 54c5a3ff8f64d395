package node

/** Requests made on a modifier node from outside its chain. */
object NodeUpdates {
    /** Asks for [node] to be drawn again; a node not attached has nothing on screen and is skipped. */
    @JvmStatic
    fun invalidate(node: ModifierNode) {
        if (node.attached) {
            node.drawPending = true
        }
    }
}
