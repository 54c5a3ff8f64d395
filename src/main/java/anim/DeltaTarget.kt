package anim

/** Where a drag's deltas go: its [controller]. */
class DeltaTarget(val controller: Controller) {
    /** Hands deltas to [target], turned round when [reverseDirection] is set. */
    class Controller(val target: Any?, private val reverseDirection: Boolean = false) {
        fun convert(delta: Float): Float = if (reverseDirection) -delta else delta
    }
}
