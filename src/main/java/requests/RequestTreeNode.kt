package requests

/** A node of the tree of image requests, by fragment. */
interface RequestTreeNode
