package app.adapter

/** A spring of [dampingRatio] and [stiffness] that settles within [visibilityThreshold]. */
class FloatSpringAnimSpec(
    val dampingRatio: Float,
    val stiffness: Float,
    val visibilityThreshold: Float,
) : FloatAnimSpec
