/*
 * Declares four abstract methods that all take the same initial value, target and initial velocity
 * vectors; unlike FloatAnimationSpec, the end velocity has no default here, so each implementer
 * must supply it.
 */
package app.animation

/** An animation of a whole vector that ends after a known time (nanoseconds). */
interface FiniteAnimationSpec {
    fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long

    fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
}
