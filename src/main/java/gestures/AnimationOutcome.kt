package gestures

/** Where an animation ended: the [offset] still to go and the [velocity] left. */
class AnimationOutcome(val offset: Float, val velocity: Float)
