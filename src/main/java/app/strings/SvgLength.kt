package app.strings

/**
 * An SVG length: a number and its unit ("", "px", "%", "pt", "mm", "cm", "in", "em").
 */
class SvgLength(val value: Float, val unit: String) {

    /** In pixels; a percentage is taken of [reference]. */
    fun toPixels(reference: Float): Float = when (unit) {
        "%" -> value * reference / 100f
        "pt" -> value * 96f / 72f
        "mm" -> value * 96f / 25.4f
        "cm" -> value * 96f / 2.54f
        "in" -> value * 96f
        "em" -> value * 16f
        else -> value
    }

    val isPercent: Boolean get() = unit == "%"

    companion object {
        private val FORMAT = Regex("^\\s*([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)\\s*(px|%|pt|mm|cm|in|em)?\\s*$")

        /** Throws IllegalArgumentException when [text] is not a length. */
        @JvmStatic
        fun parse(text: String): SvgLength {
            val m = FORMAT.find(text) ?: throw IllegalArgumentException("Invalid length value: $text")
            return SvgLength(m.groupValues[1].toFloat(), m.groupValues[2])
        }

        /** Null when [text] is null or not a length. */
        @JvmStatic
        fun parseOrNull(text: String?): SvgLength? = text?.let { runCatching { parse(it) }.getOrNull() }
    }
}
