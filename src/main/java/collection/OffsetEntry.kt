package collection

/** A group's source information: [offset] is how many of its slots come before it. */
class OffsetEntry(@JvmField val offset: Int)
