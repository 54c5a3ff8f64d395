package e9

import y0.b_2

/** Rectangle helpers. */
object v7_2 {
    /** The rectangle at [offset] (x and y float bits, high and low 32) of [size] (width and height packed the same way). */
    @JvmStatic
    fun a(offset: Long, size: Long): b_2 {
        val left = java.lang.Float.intBitsToFloat((offset ushr 32).toInt())
        val top = java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt())
        val width = java.lang.Float.intBitsToFloat((size ushr 32).toInt())
        val height = java.lang.Float.intBitsToFloat((size and 0xFFFFFFFFL).toInt())
        return b_2(left, top, left + width, top + height)
    }
}
