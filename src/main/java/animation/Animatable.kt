package animation

import kotlinx.coroutines.delay
import shared.MotionSpec

/** A float that animates to a target value, a frame (16 ms) at a time. */
class Animatable(initialValue: Float) {
    @Volatile
    var value: Float = initialValue
        private set

    suspend fun animateTo(targetValue: Float, animationSpec: MotionSpec) {
        val start = value
        var elapsed = 0L
        while (elapsed < animationSpec.durationMillis) {
            delay(16)
            elapsed += 16
            val fraction = animationSpec.easing(minOf(1f, elapsed.toFloat() / animationSpec.durationMillis))
            value = start + (targetValue - start) * fraction
        }
        value = targetValue
    }
}
