package animation

/** Holds the animated value of a ripple. */
class AnimatableHolder(val animatable: Animatable)
