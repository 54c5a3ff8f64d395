package app.dnd

/** A view's drag-and-drop state: [registeredNodes] are the nodes that take part in the current drag. */
class DropManager {
    val registeredNodes: MutableSet<DropTargetNode> = LinkedHashSet()
}
