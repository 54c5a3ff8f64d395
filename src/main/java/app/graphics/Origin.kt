package app.graphics

/**
 * A transform origin: fractions of a layer's width and height, packed as float bits (x high) in
 * [packedValue].
 */
class Origin(val packedValue: Long) {
    companion object {
        /** The centre, (0.5, 0.5). */
        const val DEFAULT: Long = 0x3f0000003f000000L
    }
}
