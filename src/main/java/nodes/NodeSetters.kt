package nodes

/** How a layout node is made ([factory]) and how each of its values is set on it. */
object NodeSetters {
    val factory: () -> Any? = { UiNode() }

    val measurePolicySetter: (Any?, Any?) -> Unit = { node, value -> (node as UiNode).measurePolicy = value }

    val localMapSetter: (Any?, Any?) -> Unit = { node, value -> (node as UiNode).localMap = value }

    val keyHashSetter: (Any?, Any?) -> Unit = { node, value -> (node as UiNode).keyHash = value as Int }

    val modifierSetter: (Any?, Any?) -> Unit = { node, value -> (node as UiNode).modifier = value }
}
