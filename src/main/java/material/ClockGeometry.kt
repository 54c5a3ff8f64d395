package material

/** Where things sit on a clock dial. */
object ClockGeometry {
    /**
     * The selector's offset from the dial's top-left corner in dp, packed (x high, y low): the centre
     * plus the selector radius along the current angle.
     */
    @JvmStatic
    fun selectorOffset(clock: ClockState): Long {
        val angle = (clock.angle.current() as Number).toDouble()
        val center = clock.dialSize() / 2f
        val x = center + (clock.selectorRadiusDp * Math.cos(angle)).toFloat()
        val y = center + (clock.selectorRadiusDp * Math.sin(angle)).toFloat()
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
