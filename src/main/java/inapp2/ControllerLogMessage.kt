package inapp2

/** The in-app controller's log lines; kind picks the line, the controller is not read. */
class ControllerLogMessage(private val controller: Any?, private val kind: Int) : () -> Any {
    /** The same message with the kind given first. */
    constructor(kind: Int, controller: Any?) : this(controller, kind)

    override fun invoke(): Any = when (kind) {
        10 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp module is disabled, cannot show campaigns."
        11 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp initialisation failed, cannot show campaigns."
        12 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp not initialised yet, request kept pending."
        13 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : listener saved as pending."
        15 -> "InApp_8.8.1_InAppController setupInApp() : initialising triggers and events"
        16 -> "InApp_8.8.1_InAppController setupInApp() : initialisation failed"
        28 -> "InApp_8.8.1_InAppController onAppOpen() : "
        29 -> "InApp_8.8.1_InAppController onAppOpen() : failed"
        else -> "InApp_8.8.1_InAppController getSelfHandledInApps() : "
    }
}
