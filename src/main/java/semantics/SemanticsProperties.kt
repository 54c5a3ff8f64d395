package semantics

/** Sets the semantics properties of a node, on its receiver. */
object SemanticsProperties {
    const val CONTENT_DESCRIPTION = "ContentDescription"
    const val ROLE = "Role"
    const val TRAVERSAL_INDEX = "TraversalIndex"

    /** The text accessibility services read for the node. */
    @JvmStatic
    fun setContentDescription(description: String, receiver: PropertyReceiver) {
        receiver[CONTENT_DESCRIPTION] = listOf(description)
    }

    /** What the node is to accessibility services (6 a drop-down list). */
    @JvmStatic
    fun setRole(receiver: PropertyReceiver, role: Int) {
        receiver[ROLE] = role
    }

    /** Where the node comes among its siblings when traversed; lower first. */
    @JvmStatic
    fun setTraversalIndex(receiver: PropertyReceiver, index: Float) {
        receiver[TRAVERSAL_INDEX] = index
    }
}
