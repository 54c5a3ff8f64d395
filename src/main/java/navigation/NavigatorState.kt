package navigation

import flow.ValueStream

/**
 * A navigator's back stack, and the entries whose transitions have not finished: an entry popped
 * stays among them until it is marked complete.
 */
class NavigatorState {
    val backStack = BackStack()
    val transitionsInProgress = ValueStream<Set<BackStackEntry>>(emptySet())

    @Synchronized
    fun push(entry: BackStackEntry) {
        backStack.flow.value = backStack.flow.value + entry
    }

    /** Pops [entry] and every entry above it; [saveState] tells whether their state is kept. */
    @Synchronized
    fun pop(entry: BackStackEntry, saveState: Boolean) {
        val stack = backStack.flow.value
        val index = stack.indexOf(entry)
        if (index < 0) return
        transitionsInProgress.value = transitionsInProgress.value + stack.subList(index, stack.size)
        backStack.flow.value = stack.subList(0, index).toList()
    }

    @Synchronized
    fun markComplete(entry: BackStackEntry) {
        transitionsInProgress.value = transitionsInProgress.value - entry
    }

    /** The entries, bottom first. */
    class BackStack {
        val flow = ValueStream<List<BackStackEntry>>(emptyList())
    }
}
