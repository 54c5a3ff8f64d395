package units

/** A text unit packed in a long: the type in the high bits, the float value in the low 32. */
object TextUnits {
    @JvmStatic
    fun rawType(packed: Long): Long = packed and 0xFF00000000L

    @JvmStatic
    fun value(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())

    /** No unit and no value: type 0 with a NaN value. */
    @JvmField
    val UNSPECIFIED: Long = 0L or (java.lang.Float.floatToRawIntBits(Float.NaN).toLong() and 0xFFFFFFFFL)
}
