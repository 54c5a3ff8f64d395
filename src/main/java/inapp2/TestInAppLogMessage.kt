package inapp2

/** Logs the test in-app meta found after a session ends. */
class TestInAppLogMessage(private val handler: Any?, private val meta: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_8.8.1_InAppSessionHandler onSessionTerminated() : test in-app meta: $meta"
}
