package navigation.dialog

import androidx.compose.runtime.mutableStateOf
import navigation.BackStackEntry
import navigation.BaseNavigator
import navigation.Destination
import navigation.NavigationOptions
import navigation.NavigatorName

/** The navigator of composable destinations; [isPop] tells the transitions whether the last move was a pop. */
@NavigatorName("composable")
class NavigatorTransitions : BaseNavigator() {
    val isPop = mutableStateOf(false)

    override fun createDestination(): Destination = ComposableDestination(this)

    override fun navigate(entries: List<BackStackEntry>, options: NavigationOptions?) {
        isPop.value = false
        super.navigate(entries, options)
    }

    override fun popBackStack(entry: BackStackEntry, savedState: Boolean) {
        isPop.value = true
        super.popBackStack(entry, savedState)
    }
}
