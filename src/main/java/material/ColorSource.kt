package material

/** Gives a colour (packed) when drawn, so that changes show without rebuilding what is drawn. */
fun interface ColorSource {
    fun color(): Long
}
