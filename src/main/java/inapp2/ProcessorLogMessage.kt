/*
 * Maps a numeric kind to a fixed ViewBuilder log line on the self-handled and nudge paths,
 * building the text only when invoked.
 */
package inapp2

/** The in-app task processor's log lines; kind picks the line, processor is not read. */
class ProcessorLogMessage(private val kind: Int, private val processor: Any?) : () -> Any {
    /**
     * Kinds 11 to 16 name the self-handled methods and 22 to 26 name showNudge; an unmatched kind,
     * such as 21 or 27, falls back to the bare showNudge prefix.
     */
    override fun invoke(): Any = when (kind) {
        // Kinds 11 and 14 give the same text, as do 15 and 16, so those kinds cannot be told apart
        // from the log.
        11 -> "InApp_8.8.1_ViewBuilder getSelfHandledInApp() : "
        12 -> "InApp_8.8.1_ViewBuilder getSelfHandledInApp() : Campaign payload is empty, cannot show the campaign."
        13 -> "InApp_8.8.1_ViewBuilder getSelfHandledInApp() : Campaign has a display delay, scheduling it."
        14 -> "InApp_8.8.1_ViewBuilder getSelfHandledInApp() : "
        15 -> "InApp_8.8.1_ViewBuilder getSelfHandledInApps() : "
        16 -> "InApp_8.8.1_ViewBuilder getSelfHandledInApps() : "
        22 -> "InApp_8.8.1_ViewBuilder showNudge() : "
        23 -> "InApp_8.8.1_ViewBuilder showNudge() : No nudge campaign for the position."
        24 -> "InApp_8.8.1_ViewBuilder showNudge() : Selecting a campaign."
        25 -> "InApp_8.8.1_ViewBuilder showNudge() : No eligible campaign."
        26 -> "InApp_8.8.1_ViewBuilder showNudge() : Campaign marked as processing."
        else -> "InApp_8.8.1_ViewBuilder showNudge() : "
    }
}
