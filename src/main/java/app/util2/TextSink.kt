package app.util2

import T5.n0_2

public abstract class TextSink {
    public abstract fun write(value: String)

    public open fun accepts(type: n0_2) : Boolean = true

    public companion object {
        // Reads [value] as an unsigned 64-bit number.
        fun unsignedLongToDouble(value: Long): Double =
            (value ushr 11).toDouble() * (1 shl 11).toDouble() + (value and 0x7FF).toDouble()

        // Formats [value], read as an unsigned 64-bit number, in the given radix.
        fun unsignedLongToString(radix: Int, value: Long): String {

            if (value >= 0L) return value.toString(radix)

            // Halving with ushr keeps the division unsigned, and the doubled quotient may be one
            // short. For -1L in radix 10 the quotient is 1844674407370955160 with remainder 15,
            // corrected to 5 and ...161.
            val quotient = value.ushr(1).div(radix.toLong()).shl(1)
            val rem = value - quotient * radix
            val resultFromZero = if (rem >= radix)  {
                rem - radix to quotient + 1
            } else {
                rem to quotient
            }

            return resultFromZero.second.toString(radix) + resultFromZero.first.toString(radix)
        }
    }
}
