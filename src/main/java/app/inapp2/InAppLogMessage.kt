/*
 * Gives the log texts of the in-app controller's test-campaign path and the trigger handler's show
 * path, built only when the lambda runs; owner is never read.
 */
package app.inapp2

/** In-app log lines; [kind] selects the text. */
class InAppLogMessage(val kind: Int, val owner: Any?) : () -> String {
    /**
     * Kinds without a branch, including negatives, give the bare tag.
     */
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_InAppController processTestCampaign() : no active test campaign, saving this one"
        1 -> "InApp_8.8.1_InAppController processTestCampaign() : a test campaign is active, starting a new session"
        28 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : in-app not allowed"
        29 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : showing through the controller"
        else -> "InApp_8.8.1 "
    }
}
