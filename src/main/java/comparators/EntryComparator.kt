package comparators

import bitmaps.BitmapEntry

/** Orders entries; kind 6 puts the least recently used pooled bitmap first. */
class EntryComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        6 -> (first as BitmapEntry).lastUsed.compareTo((second as BitmapEntry).lastUsed)
        else -> 0
    }
}
