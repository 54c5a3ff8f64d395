/*
 * Handles dialog destinations on top of the shared navigator state. navigate pushes each given
 * entry in list order and ignores the options. popBackStack pops an entry and then marks every
 * entry still above it as complete.
 */
package navigation.dialog

import flow.ValueStream
import navigation.BackStackEntry
import navigation.BaseNavigator
import navigation.Destination
import navigation.NavigationOptions
import navigation.NavigatorName

@NavigatorName("dialog")
class DialogNavigator : BaseNavigator() {
    override fun createDestination(): Destination {
        return DialogDestination(this)
    }

    override fun navigate(entries: List<BackStackEntry>, options: NavigationOptions?) {
        for (entry in entries) {
            navigatorState().push(entry)
        }
    }

    override fun popBackStack(entry: BackStackEntry, savedState: Boolean) {
        navigatorState().pop(entry, savedState)
        // The index is taken after the pop; if the entry is no longer in the list, indexOf returns
        // -1 and every remaining entry is marked.
        val index = ((navigatorState().backStack.flow as ValueStream<*>).value as Iterable<*>).indexOf(entry)
        // Every entry above the popped one is marked as well
        ((navigatorState().backStack.flow as ValueStream<*>).value as Iterable<*>).forEachIndexed { position, item ->
            if (position > index) {
                navigatorState().markComplete(item as BackStackEntry)
            }
        }
    }
}
