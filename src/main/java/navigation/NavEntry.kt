package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A navigation host's controller; [core] keeps its graph, back stack and the lifecycle it follows. */
class NavEntry(val core: Core = Core()) {
    class Core {
        var graph: NavGraphNode? = null

        val backStack = ArrayList<BackStackEntry>()

        /** The owner whose lifecycle the back stack follows. */
        var lifecycleOwner: LifecycleOwner? = null

        /** The host's lifecycle state, as the owner's lifecycle last moved it. */
        var hostState: Lifecycle.State = Lifecycle.State.INITIALIZED
            private set

        val lifecycleObserver: LifecycleObserver = LifecycleEventObserver { _, event -> hostState = event.targetState }

        fun graph(): NavGraphNode = graph ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")

        /** The destination on top of the back stack, or the graph when the stack is empty. */
        fun currentNode(): Destination? = backStack.lastOrNull()?.destination ?: graph
    }
}
