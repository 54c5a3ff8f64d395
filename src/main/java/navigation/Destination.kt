package navigation

/** A place to navigate to, handled by the navigator named [navigatorName]. */
open class Destination(val navigatorName: String) {
    constructor(navigator: BaseNavigator) : this(navigator.name)

    /** The graph this destination is in; null at the root. */
    var parent: Destination? = null

    /** The destination's identity in its graph. */
    val identity = Identity()

    /** A destination's [id] (0 when none was given). */
    class Identity {
        var id: Int = 0
    }
}
