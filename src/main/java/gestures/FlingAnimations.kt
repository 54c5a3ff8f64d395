package gestures

import app.adapter.AnimSpec
import app.adapter.AnimStates
import scroll.ScrollContext

/** Runs fling animations. */
object FlingAnimations {
    /**
     * Decays [state]'s velocity with [spec]'s friction over frames of 16 ms, scrolling each step
     * until the [offset] is used up or the velocity falls under one pixel a second.
     */
    @JvmStatic
    fun animate(
        scope: ScrollContext,
        offset: Float,
        state: AnimStates.FloatState,
        spec: AnimSpec,
        onStep: StepCallback,
        step: ApproachStep,
    ): Any? {
        var velocity = state.velocity
        var remaining = offset
        val frame = 0.016f
        while (Math.abs(velocity) > 1f && Math.abs(remaining) > 0.5f) {
            var delta = velocity * frame
            if (Math.abs(delta) > Math.abs(remaining)) {
                delta = remaining
            }
            val consumed = scope.scrollBy(delta)
            onStep.onStep(consumed)
            remaining -= consumed
            if (consumed != delta) {
                break
            }
            velocity *= Math.exp((-spec.friction * frame).toDouble()).toFloat()
        }
        return AnimationOutcome(remaining, velocity)
    }
}
