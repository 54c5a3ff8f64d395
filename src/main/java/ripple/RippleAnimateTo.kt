/*
 * Suspends while the holder's animatable moves to a target value with the given spec.
 */
package ripple

import animation.AnimatableHolder

import shared.MotionSpec

private suspend fun AnimatableHolder.animateTo(
  targetValue: Float,
  animationSpec: MotionSpec
) {
  animatable.animateTo(targetValue, animationSpec)
}
