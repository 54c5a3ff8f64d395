package app.text

/** A text selection: the start offset in the high 32 bits of [packed], the end in the low 32. */
class TextRange(@JvmField val packed: Long) {
    val start: Int get() = start(packed)
    val end: Int get() = end(packed)

    override fun toString(): String = "TextRange($start, $end)"

    companion object {
        @JvmStatic
        fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

        @JvmStatic
        fun start(packed: Long): Int = (packed shr 32).toInt()

        @JvmStatic
        fun end(packed: Long): Int = (packed and 0xffffffffL).toInt()

        /** Whether [range] is the selection [packed]; a missing range is never the same. */
        @JvmStatic
        fun sameRange(range: TextRange?, packed: Long): Boolean = range != null && range.packed == packed

        /** Whether the selection is a cursor: start and end at one offset. */
        @JvmStatic
        fun isCollapsed(packed: Long): Boolean = start(packed) == end(packed)
    }
}
