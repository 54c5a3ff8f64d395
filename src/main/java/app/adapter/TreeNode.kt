package app.adapter

/**
 * A node of a tree of composed nodes: the nodes attached under it ([attachedNodes]), the targets
 * its children report to ([childTargets]), and the [callback] run once it is composed.
 */
open class TreeNode {
    val attachedNodes = ArrayList<TreeNode>()

    val childTargets = ArrayList<ChildNodeTarget>()

    var callback: (suspend () -> Unit)? = null
}

/** A node attached under a parent [TreeNode]. */
class ChildNode : TreeNode()

/** Where a child of a [TreeNode] reports to. */
class ChildNodeTarget
