package app.util

import app.size.Dimension
import app.size.Scale

/**
 * Turns a requested dimension into pixels.
 */
object SizeResolver {
    /**
     * A pixel dimension gives its pixels; an undefined one gives the value that never limits the
     * scale: the smallest float for FILL, the largest for FIT.
     */
    @JvmStatic
    fun resolve(dimension: Dimension, scale: Scale): Float = when (dimension) {
        is Dimension.Pixels -> dimension.px.toFloat()
        Dimension.Undefined -> when (scale) {
            Scale.FILL -> Float.MIN_VALUE
            Scale.FIT -> Float.MAX_VALUE
        }
    }
}
