/*
 * Gives the in-app controller's log line for a kind number when invoked; unlisted kinds get the
 * bare tag.
 */
package inappcore

/** Log lines of the in-app controller; [kind] picks the line. */
class ControllerLog(private val kind: Int, private val controller: Any?) : () -> String {

    /**
     * Takes the controller first; the kind still picks the line.
     */
    constructor(controller: Any?, kind: Int) : this(kind, controller)

    override fun invoke(): String = when (kind) {
        7 -> "InApp_8.8.1_InAppController syncTestInAppEvents() : will sync the test in-app events"
        8 -> "InApp_8.8.1_InAppController syncTestInAppEvents() : "
        25 -> "InApp_8.8.1_InAppController selfHandledShown() : "
        else -> "InApp_8.8.1_InAppController : "
    }
}
