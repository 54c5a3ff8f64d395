package navigation

/** How a navigation pops up to a destination: whether that one goes too, and whether the popped state is saved. */
class PopUpToSpec {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}
