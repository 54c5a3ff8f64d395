/*
 * Gives one fixed context-check log line each time it is invoked, with the line picked by kind.
 */
package inapp2

/** The in-app controller's context-check log lines; kind picks the line. */
class InAppLogSupplier(private val controller: Any?, private val kind: Int) : () -> Any {
    /**
     * Kind 1 gives the removal line and 3 the no-foreground line; any other kind, such as 2, gives
     * only the method prefix with no message.
     */
    override fun invoke(): Any = when (kind) {
        1 -> "InApp_8.8.1_InAppController removeContextBasedInAppsIfRequired() : will remove the nudges that no longer match the context"
        3 -> "InApp_8.8.1_InAppController removeContextBasedInAppsIfRequired() : no activity in the foreground, nothing to check"
        else -> "InApp_8.8.1_InAppController removeContextBasedInAppsIfRequired() : "
    }
}
