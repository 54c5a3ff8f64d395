/*
 * Suspends while the holder's animatable animates back to zero with the given spec.
 */
package ripple

import animation.AnimatableHolder

import shared.MotionSpec

private suspend fun AnimatableHolder.resetAlpha(
  animationSpec: MotionSpec
) {
  animatable.animateTo(0.0f, animationSpec)
}
