package nodes

/** A node of the UI tree: how it measures, the locals it was made under, its key hash, its modifier, and its children. */
class UiNode {
    var measurePolicy: Any? = null
    var localMap: Any? = null
    var keyHash: Int = 0
    var modifier: Any? = null
    val children = ArrayList<Any?>()
}
