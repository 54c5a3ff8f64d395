package E

/**
 * Picks the snap offset for a fling of velocity from the offsets before and after: forward flings
 * take the one after, backward the one before, and a still fling the nearer one.
 */
class D_2 : (Float, Float, Float) -> Any {
    override fun invoke(velocity: Float, lowerBound: Float, upperBound: Float): Any = when {
        velocity > 0f -> upperBound
        velocity < 0f -> lowerBound
        Math.abs(lowerBound) <= Math.abs(upperBound) -> lowerBound
        else -> upperBound
    }
}
