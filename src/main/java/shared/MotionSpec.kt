package shared

/** How an animation moves: it takes [durationMillis], eased by [easing] (0..1 to 0..1). */
class MotionSpec(val durationMillis: Long, val easing: (Float) -> Float = { it })
