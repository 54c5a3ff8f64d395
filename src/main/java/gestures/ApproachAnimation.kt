package gestures

import scroll.ScrollContext

/** Animates a fling towards a snap position. */
interface ApproachAnimation {
    fun approach(scope: ScrollContext, offset: Float, velocity: Float, onStep: StepCallback, step: ApproachStep): Any?
}
