package app.ripple

import androidx.compose.material.ripple.RippleNode
import androidx.paging.compose.b_2
import app.callbacks.LoadType
import app.callbacks.RefreshResult
import kotlinx.coroutines.flow.FlowCollector
import node.NodeUpdates

/**
 * Takes the values of a stream for one of several owners; [kind] tells which:
 * 2 a paged list ([first], a b_2) presenting the page events of a PagingSnapshot ([second]),
 * 11 a ripple node ([first]) told of its interactions, collected in the scope [second].
 */
class RippleInteractionCollector(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                // A refresh replaces what is shown; prepended pages go before it, appended ones after.
                val items = (first as b_2).items
                // Only page events carry items.
                val page = value as? RefreshResult ?: return
                when (page.loadType) {
                    LoadType.REFRESH -> {
                        items.clear()
                        items.addAll(page.items)
                    }
                    LoadType.PREPEND -> items.addAll(0, page.items)
                    LoadType.APPEND -> items.addAll(page.items)
                }
            }
            11 -> {
                // The node takes the interaction on its next draw.
                val node = first as RippleNode
                node.pendingInteractions.add(value)
                NodeUpdates.invalidate(node)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
