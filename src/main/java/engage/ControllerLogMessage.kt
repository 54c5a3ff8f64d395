package engage

/** The in-app controller's log lines; [kind] picks the text. */
class ControllerLogMessage(@JvmField val kind: Int, @JvmField val controller: InAppController) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            5 -> "InApp_8.0.0_InAppController onAppOpen() : "
            6 -> "InApp_8.0.0_InAppController onAppOpen() : controller not ready, preparing"
            else -> "InApp_8.0.0_InAppController"
        }
}
