package layoutnode

import modifier.RequestContext
import node.ModifierNode

/** A node that reads modifier locals; it updates when a local it read changes. */
class CompatNode(private val onUpdate: () -> Unit) : ModifierNode() {
    /** The locals this node read. */
    val readKeys: MutableSet<RequestContext> = HashSet()

    fun updateConsumer() {
        readKeys.clear()
        onUpdate()
    }
}
