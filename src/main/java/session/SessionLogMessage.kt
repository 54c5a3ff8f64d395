package session

/** The in-app session handler's log lines; kind picks the line. */
class SessionLogMessage(private val handler: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        5 -> "InApp_8.8.1_InAppSessionHandler onSessionTerminated() : "
        else -> "InApp_8.8.1_InAppSessionHandler onSessionTerminated() : failed"
    }
}
