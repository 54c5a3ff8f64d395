package indexing

/** Holds an [index]. */
class IndexHolder(@JvmField val index: Int)
