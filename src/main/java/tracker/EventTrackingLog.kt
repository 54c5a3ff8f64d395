package tracker

/** Logs a test in-app event the tracker takes up ([kind] 0) or has tracked (1). */
class EventTrackingLog(private val tracker: Any?, private val event: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String =
        when (kind) {
            0 -> "InApp_8.8.1_TestInAppEventTracker processEvent() : processing event: $event"
            else -> "InApp_8.8.1_TestInAppEventTracker processEvent() : event tracked: $event"
        }
}
