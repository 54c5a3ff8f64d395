package push2

/** Log lines of PushHelper's static helpers; [kind] selects the line. */
class HelperLogMessage(val kind: Int, val helper: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        26 -> "PushBase_8.4.0_MoEPushHelper navigateToSettings() : "
        else -> "PushBase_8.4.0_MoEPushHelper navigateToSettings() : Couldn't open the settings"
    }
}
