package common

import app.adapter.FloatSpringAnimSpec

/** Makes animation specs. */
object AnimationSpecs {
    /**
     * A spring of [dampingRatio] and [stiffness] that settles within [visibilityThreshold]; [mask]
     * bit 0 set leaves the damping ratio at its default, 1 (no bounce).
     */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, mask: Int, visibilityThreshold: Float): FloatSpringAnimSpec =
        FloatSpringAnimSpec(if ((mask and 1) != 0) 1f else dampingRatio, stiffness, visibilityThreshold)
}
