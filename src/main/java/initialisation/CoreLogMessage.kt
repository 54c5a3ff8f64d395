/*
 * Maps a numeric kind to one fixed core-initialisation log line, built only when the object is
 * invoked.
 */
package initialisation

/** The core initialisation's log lines; kind picks the line, the controller is not read. */
class CoreLogMessage(private val controller: Any?, private val kind: Int) : () -> Any {
    /**
     * Kinds 1 to 3, 9 and 10, and any other unlisted kind, fall to the else branch, which returns
     * the bare prefix with no message.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "Core_CoreController initialiseSdk() : initialising the SDK"
        4 -> "Core_CoreController initialiseSdk() : loading remote config"
        5 -> "Core_CoreController initialiseSdk() : debugger log config is active, using its log level"
        6 -> "Core_CoreController initialiseSdk() : saving the remote log config as debugger log config"
        // Kinds 7, 11, 13 and 15 are the failure lines for the steps of kinds 4, 8, 12 and 14.
        7 -> "Core_CoreController initialiseSdk() : loading remote config failed"
        8 -> "Core_CoreController initialiseSdk() : syncing data"
        11 -> "Core_CoreController initialiseSdk() : syncing data failed"
        12 -> "Core_CoreController initialiseSdk() : updating tracking"
        13 -> "Core_CoreController initialiseSdk() : updating tracking failed"
        14 -> "Core_CoreController initialiseSdk() : app meta loaded"
        15 -> "Core_CoreController initialiseSdk() : loading app meta failed"
        else -> "Core_CoreController initialiseSdk() : "
    }
}
