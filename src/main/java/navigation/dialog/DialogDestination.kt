package navigation.dialog

import navigation.BackStackEntry
import navigation.Destination

/** A destination shown as a dialog over the current screen; [content] composes it for an entry (none by default). */
class DialogDestination(navigator: DialogNavigator) : Destination(navigator) {
    var content: (BackStackEntry, Any?, Int) -> Unit = { _, _, _ -> }
}
