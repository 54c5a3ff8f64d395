/*
 * Gives the trigger handler's show-path log lines by kind, built only when the lambda runs;
 * manager is never read.
 */
package app.inapp2

/** Log lines of showing a triggered campaign; [kind] selects the text. */
class TriggerLogMessage(val manager: Any?, val kind: Int) : () -> String {
    /**
     * Kind 2 is the bare method tag, and any kind outside 0 to 4 reads as no campaign selected.
     */
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : self-handled campaign"
        1 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : showing the campaign"
        2 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : "
        3 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : no event for the selected campaign"
        4 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : no payload for the campaign"
        else -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : no campaign selected"
    }
}
