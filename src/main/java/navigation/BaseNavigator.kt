package navigation

/** Navigates between destinations of one kind; it works on the state it is attached to. */
abstract class BaseNavigator {
    private var state: NavigatorState? = null

    /** The name of its [NavigatorName] annotation. */
    val name: String
        get() = javaClass.getAnnotation(NavigatorName::class.java)?.value
            ?: throw IllegalArgumentException("No @NavigatorName annotation on ${javaClass.simpleName}")

    fun onAttach(state: NavigatorState) {
        this.state = state
    }

    fun navigatorState(): NavigatorState =
        state ?: throw IllegalStateException("You cannot access the Navigator's state until the Navigator is attached")

    abstract fun createDestination(): Destination

    open fun navigate(entries: List<BackStackEntry>, options: NavigationOptions?) {
        entries.forEach { navigatorState().push(it) }
    }

    open fun popBackStack(entry: BackStackEntry, savedState: Boolean) {
        navigatorState().pop(entry, savedState)
    }
}
