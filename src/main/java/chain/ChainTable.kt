package chain

/** A table of rows chained by index; each row holds the index of the next (-1 at the end). */
class ChainTable(@JvmField val next: IntArray)
