package geometry

/** Arithmetic on offsets packed in a long: x's float bits in the high 32 bits, y's in the low 32. */
object OffsetMath {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun x(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    @JvmStatic
    fun y(offset: Long): Float = Float.fromBits((offset and 0xffffffffL).toInt())

    /** [offset] with both components multiplied by [factor]. */
    @JvmStatic
    fun times(offset: Long, factor: Float): Long = pack(x(offset) * factor, y(offset) * factor)

    /** A copy of [offset] keeping x ([keep] 1) or y ([keep] 2), the other component set to [value]. */
    @JvmStatic
    fun copyOffset(offset: Long, keep: Int, value: Float): Long =
        if (keep == 1) pack(x(offset), value) else pack(value, y(offset))
}
