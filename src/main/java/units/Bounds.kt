package units

/**
 * Layout constraints packed in a long: min and max width and height, 16 bits each, from the low
 * bits up; a max of 0xFFFF means unbounded (Int.MAX_VALUE).
 */
class Bounds(@JvmField val packed: Long) {
    companion object {
        private fun field(packed: Long, shift: Int): Int = ((packed ushr shift) and 0xFFFF).toInt()

        @JvmStatic
        fun maxWidth(packed: Long): Int = field(packed, 16).let { if (it == 0xFFFF) Int.MAX_VALUE else it }

        @JvmStatic
        fun maxHeight(packed: Long): Int = field(packed, 48).let { if (it == 0xFFFF) Int.MAX_VALUE else it }
    }
}
