package material

import app.adapter.AnimatedValue

/**
 * A time picker's clock dial: [angle] (radians, animated) points at the selected value, the
 * selector sits [selectorRadiusDp] from the centre, and the dial is [dialSizeDp] across.
 */
class ClockState(@JvmField val angle: AnimatedValue, val dialSizeDp: Float, val selectorRadiusDp: Float) {
    fun dialSize(): Float = dialSizeDp
}
