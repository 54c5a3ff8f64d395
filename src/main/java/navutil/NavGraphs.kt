package navutil

import navigation.Destination
import navigation.NavGraphNode

/** Helpers over navigation graphs. */
object NavGraphs {
    /** The destination [graph] starts at, following nested graphs' own starts. */
    @JvmStatic
    fun findStart(graph: NavGraphNode): Destination {
        var node: Destination = graph
        while (node is NavGraphNode) {
            node = node.startDestination ?: return node
        }
        return node
    }
}
