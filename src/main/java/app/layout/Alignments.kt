package app.layout

import units.Direction

/** Places content of [size] along the x axis of a [space]; returns the content's x. */
fun interface HorizontalAlignment {
    fun align(size: Int, space: Int, direction: Direction): Int
}

/** Places content of [size] along the y axis of a [space]; returns the content's y. */
fun interface VerticalAlignment {
    fun align(size: Int, space: Int): Int
}

/** The offset of a bias on one axis: -1 puts the content at the start, 0 in the middle, 1 at the end. */
private fun biasOffset(size: Int, space: Int, bias: Float): Int = Math.round((space - size) / 2f * (1 + bias))

/** The alignments that follow the layout direction: start is the left in Ltr and the right in Rtl. */
object Alignments {
    @JvmField
    val start = HorizontalAlignment { size, space, direction ->
        biasOffset(size, space, if (direction == Direction.Ltr) -1f else 1f)
    }

    @JvmField
    val end = HorizontalAlignment { size, space, direction ->
        biasOffset(size, space, if (direction == Direction.Ltr) 1f else -1f)
    }

    @JvmField
    val top = VerticalAlignment { size, space -> biasOffset(size, space, -1f) }

    @JvmField
    val bottom = VerticalAlignment { size, space -> biasOffset(size, space, 1f) }

    /** Centred up and down: a row's items, in the middle of its height. */
    @JvmField
    val rowAlignment = VerticalAlignment { size, space -> biasOffset(size, space, 0f) }

    /** A column's items, at the start. */
    @JvmField
    val columnAlignment = start

    /** A box's children, at the top start corner. */
    @JvmField
    val boxAlignment = BoxAlignment(start, top)
}

/** Places content in a box: [horizontal] across, [vertical] up and down. */
data class BoxAlignment(val horizontal: HorizontalAlignment, val vertical: VerticalAlignment)

/** The alignments to a window edge, the same in either layout direction. */
object EdgeAlignments {
    @JvmField
    val leftEdge = HorizontalAlignment { size, space, _ -> biasOffset(size, space, -1f) }

    @JvmField
    val rightEdge = HorizontalAlignment { size, space, _ -> biasOffset(size, space, 1f) }
}
