package tracker

/** Logs why the test in-app tracker stops with an event, by [code]: 1 to 5 its checks, 6 a failure. */
class TrackerMessage(private val tracker: Any?, private val code: Int) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_TestInAppEventTracker processEvent() : " +
            when (code) {
                1 -> "no test in-app session is running, event dropped"
                2 -> "session is paused, event queued"
                3 -> "test campaign is not synced yet, event queued"
                4 -> "event does not belong to the test campaign, dropped"
                5 -> "test in-app session is more than an hour old, event dropped"
                else -> "failed to process the event"
            }
}
