package nativeviews

/** A React node, found by its [reactTag]. */
class TaggedNode(@JvmField val reactTag: Int)
