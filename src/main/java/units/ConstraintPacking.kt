package units

/**
 * Layout constraints (min and max width and height) packed in a long, 16 bits each: min width,
 * max width, min height, max height from the high bits down. A max of [INFINITY] (unbounded) is
 * stored as 0xFFFF; other values are capped at 0xFFFE.
 */
object ConstraintPacking {
    const val INFINITY = Int.MAX_VALUE

    private fun field(value: Int): Long = if (value == INFINITY) 0xFFFFL else value.coerceIn(0, 0xFFFE).toLong()

    private fun value(field: Long): Int = if (field == 0xFFFFL) INFINITY else field.toInt()

    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (field(minWidth) shl 48) or (field(maxWidth) shl 32) or (field(minHeight) shl 16) or field(maxHeight)

    @JvmStatic
    fun maxWidth(constraints: Long): Int = value((constraints ushr 32) and 0xFFFFL)

    @JvmStatic
    fun maxHeight(constraints: Long): Int = value(constraints and 0xFFFFL)
}
