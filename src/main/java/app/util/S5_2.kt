package app.util

/** Size helpers. */
object S5_2 {
    /** [intSize] (width and height ints, high and low 32) as a size of float width and height packed the same way. */
    @JvmStatic
    fun d(intSize: Long): Long {
        val width = (intSize ushr 32).toInt().toFloat()
        val height = (intSize and 0xFFFFFFFFL).toInt().toFloat()
        return (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
    }
}
