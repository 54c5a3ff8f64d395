package app.util

import N.C_2

/** Pager helpers. */
object D4_2 {
    /** Whether a fling of [velocity] moves [state] forward. */
    @JvmStatic
    fun d(state: C_2, velocity: Float): Boolean = velocity > 0f
}
