package app.strings

/**
 * An SVG viewBox: the user-space rectangle that is mapped onto the viewport.
 */
class SvgRect(val minX: Float, val minY: Float, private val w: Float, private val h: Float) {
    fun width(): Float = w

    fun height(): Float = h

    companion object {
        /** Reads "minX minY width height" (spaces or commas); null when it has not four numbers. */
        @JvmStatic
        fun parse(text: String?): SvgRect? {
            val parts = text?.trim()?.split(Regex("[\\s,]+"))?.mapNotNull { it.toFloatOrNull() } ?: return null
            if (parts.size != 4) return null
            return SvgRect(parts[0], parts[1], parts[2], parts[3])
        }
    }
}
