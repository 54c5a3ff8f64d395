package app.focus

/** Moves focus among the focus nodes of a view; [rootNode] is the root of their tree. */
class FocusController {
    val rootNode = FocusNode()
}
