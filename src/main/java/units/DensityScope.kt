package units

/** Converts dp to pixels at [density]. */
class DensityScope(val density: Float) {
    /** [dp] in whole pixels, rounded. */
    fun toPx(dp: Float): Int = Math.round(dp * density)
}
