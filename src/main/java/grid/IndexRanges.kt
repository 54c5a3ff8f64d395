package grid

/** Per lane, an item index ([indices]) and its offset ([offsets]). */
class IndexRanges(@JvmField val indices: IntArray, @JvmField val offsets: IntArray)
