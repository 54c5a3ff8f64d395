package navigation

/** A destination that holds others ([nodes]); navigating to it goes to [startDestination]. */
open class NavGraphNode(navigatorName: String) : Destination(navigatorName) {
    val nodes = ArrayList<Destination>()

    var startDestination: Destination? = null

    fun addNode(node: Destination) {
        node.parent = this
        nodes.add(node)
    }
}
