package modifier

import collection.ItemVector
import layoutnode.CompatNode
import node.ModifierNode

/** The key of a modifier local. */
class RequestContext(val name: String) {
    override fun toString(): String = "RequestContext(name='$name')"
}

/**
 * Collects the modifier locals that were removed or inserted since the last pass; the nodes and
 * keys lists are parallel, paired by index.
 */
class LocalManager {
    var invalidated = false
    val removedNodes = ItemVector()
    val removedKeys = ItemVector()
    val insertedNodes = ItemVector()
    val insertedKeys = ItemVector()

    companion object {
        /** Adds to [updated] every attached node from [node] down that read [key]. */
        @JvmStatic
        fun invalidateConsumers(node: ModifierNode, key: RequestContext, updated: MutableSet<CompatNode>) {
            var current: ModifierNode? = node
            while (current != null) {
                if (current.attached && current is CompatNode && key in current.readKeys) {
                    updated.add(current)
                }
                current = current.child
            }
        }
    }
}
