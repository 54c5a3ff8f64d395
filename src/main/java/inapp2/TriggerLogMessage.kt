package inapp2

/** The triggered campaigns' failure log lines; kind picks the line. */
class TriggerLogMessage(private val controller: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationFailed() : reason needs no update"
        else -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationFailed() : "
    }
}
