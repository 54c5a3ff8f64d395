package testlog

/** Logs a test in-app event before it is tracked. */
class TestEventLogMessage(private val kind: Int, private val eventData: Any?) : () -> Any {
    override fun invoke(): Any = "InApp_8.8.1_TestInAppHelper trackEvent() : $eventData"
}
