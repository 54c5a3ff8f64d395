package helpers

/** Packs a text unit: the type bits with the value's float bits in the low 32. */
object TextUnitPacker {
    @JvmStatic
    fun pack(unitType: Long, value: Float): Long = unitType or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)
}
