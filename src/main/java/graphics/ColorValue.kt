package graphics

/** A colour, packed as Compose packs an sRGB colour: ARGB in the high 32 bits. */
class ColorValue(@JvmField val packed: Long) {
    companion object {
        /** Opaque black, the colour a clearing draw uses. */
        @JvmField
        val baseColor: Long = 0xFF000000L shl 32

        /** The Android ARGB int of a packed colour. */
        @JvmStatic
        fun toArgb(packed: Long): Int = (packed ushr 32).toInt()
    }
}
