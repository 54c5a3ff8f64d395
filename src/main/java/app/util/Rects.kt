package app.util

import app.unit.PixelRect

/** Builders of pixel rectangles from packed values (x or width in the high 32 bits, y or height in the low). */
object Rects {
    /** The rectangle whose top-left corner is [offset] and whose size is [size]. */
    @JvmStatic
    fun fromOffsetAndSize(offset: Long, size: Long): PixelRect {
        val left = (offset shr 32).toInt()
        val top = offset.toInt()
        return PixelRect(left, top, left + (size shr 32).toInt(), top + size.toInt())
    }
}
