package screenevents

/**
 * A screen's transition progress for JS: [progress] 0..1, whether the screen is [closing] and
 * the navigation [goingForward]; [coalescingKey] 1 at the start, 2 at the end, 3 between.
 */
class TransitionProgressEvent(
    val surfaceId: Int,
    val viewId: Int,
    val progress: Float,
    val closing: Boolean,
    val goingForward: Boolean,
    val coalescingKey: Short
) {
    val eventName: String
        get() = "topTransitionProgress"
}
