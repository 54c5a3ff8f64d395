package navigation

/** A place to navigate to, handled by the navigator named [navigatorName]. */
open class Destination(val navigatorName: String) {
    constructor(navigator: BaseNavigator) : this(navigator.name)
}
