package inapp2

/** In-app state log lines; kind picks the line, subject (a handler or a controller) is not read. */
class InAppStateLogMessage(private val kind: Int, private val subject: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        10 -> "InApp_8.8.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
        11 -> "InApp_8.8.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
        17 -> "InApp_8.8.1_InAppController registerInAppStateObserver() : "
        else -> "InApp_8.8.1_InAppController : "
    }
}
