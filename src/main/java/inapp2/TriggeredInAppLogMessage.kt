/*
 * Supplies deferred log text for stages of the triggered in-app handler: data deletion, campaign
 * evaluation failure and success, meta sync completion, and SDK initialisation. Only the code
 * chooses the text, and the handler reference is kept but no branch reads it.
 */
package inapp2

internal class TriggeredInAppLogMessage(
        private val handler: TriggeredInAppHandler,
        private val type: Int
) : () -> Any {
    /**
     * Several codes give the same bare prefix ending in a colon; for example, 0 and 1 both give
     * the deleteData text, so the output alone does not identify the code. Any code above 13 or
     * below 0 gives the onSdkInitialised prefix, the same as 10.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_TriggeredInAppHandler deleteData() : "
        1 -> "InApp_8.8.1_TriggeredInAppHandler deleteData() : "
        2 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationFailed() : stats logging not required"
        3 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationFailed() : "
        4 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationSuccess() : Module not enabled, not processing further"
        5 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationSuccess() : User not on app, logging failure."
        6 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationSuccess() : InApp meta not synced, adding campaigns to pending list"
        7 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationSuccess() : "
        8 -> "InApp_8.8.1_TriggeredInAppHandler onMetaSyncCompleted() : "
        9 -> "InApp_8.8.1_TriggeredInAppHandler onMetaSyncCompleted() : "
        10 -> "InApp_8.8.1_TriggeredInAppHandler onSdkInitialised() : "
        // Codes 11 to 13 state why SDK initialisation handling stops or that it proceeds.
        11 -> "InApp_8.8.1_TriggeredInAppHandler onSdkInitialised() : SDK initialisation already processed"
        12 -> "InApp_8.8.1_TriggeredInAppHandler onSdkInitialised() : module not enabled"
        13 -> "InApp_8.8.1_TriggeredInAppHandler onSdkInitialised() : processing SDK initialisation"
        else -> "InApp_8.8.1_TriggeredInAppHandler onSdkInitialised() : "
    }

}
