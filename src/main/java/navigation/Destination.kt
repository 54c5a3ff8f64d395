package navigation

/** A place to navigate to, handled by the navigator named [navigatorName]. */
open class Destination(val navigatorName: String) {
    constructor(navigator: BaseNavigator) : this(navigator.name)

    /** The graph this destination is in; null at the root. */
    var parent: Destination? = null
}
