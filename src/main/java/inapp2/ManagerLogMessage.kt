/*
 * Builds one showGeneralInApp log line from a kind code; the text is made only when the function
 * is invoked.
 */
package inapp2

import app.inapp4.InAppManager

/** Log lines of showing a general in-app, by [kind]. */
class ManagerLogMessage(private val kind: Int, private val manager: InAppManager) : () -> String {
    /**
     * Kinds 17 to 20 add their own text after the shared prefix, and any other kind, such as 21,
     * reads as no campaign selected.
     */
    override fun invoke(): String = "InApp_8.8.1_ViewBuilder showGeneralInApp() : " + when (kind) {
        17 -> "Will try to show in-app"
        18 -> "Campaign is self handled, will hand it to the app"
        19 -> "failed"
        20 -> "Campaign payload is empty, cannot show in-app"
        else -> "No campaign selected for display"
    }
}
