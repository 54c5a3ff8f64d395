package app.util

import kotlin.math.roundToInt

/** Rounds an offset of floats (x and y packed high and low) to one of ints packed the same way. */
object OffsetRounding {
    @JvmStatic
    fun round(offset: Long): Long {
        val x = Float.fromBits((offset shr 32).toInt()).roundToInt()
        val y = Float.fromBits(offset.toInt()).roundToInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
