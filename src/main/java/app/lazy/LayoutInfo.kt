package app.lazy

/** What a lazy layout was last measured with: the packed [childConstraints] its items get. */
class LayoutInfo(val childConstraints: Long, val totalItemsCount: Int)
