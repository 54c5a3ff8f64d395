package inapp2

/** The in-app controller's self-handled request log lines; kind picks the line. */
class ControllerLogMessage(private val controller: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        10 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp module is disabled, cannot show campaigns."
        11 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp initialisation failed, cannot show campaigns."
        12 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp not initialised yet, request kept pending."
        13 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : listener saved as pending."
        else -> "InApp_8.8.1_InAppController getSelfHandledInApps() : "
    }
}
