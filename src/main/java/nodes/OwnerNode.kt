package nodes

/** A node that owns the objects created for it. */
interface OwnerNode
