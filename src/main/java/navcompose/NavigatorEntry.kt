package navcompose

import navigation.BackStackEntry
import navigation.NavigatorState

/** A composable navigator's back stack ([state]). */
class NavigatorEntry(val state: NavigatorState = NavigatorState()) {
    /** Marks [entry]'s transition finished, once the screen showing it leaves the composition. */
    fun onTransitionComplete(entry: BackStackEntry) {
        state.markComplete(entry)
    }
}
