package inapp2

/** Logs the campaign selected for a nudge; selected holds it (read when the line is built). */
class SelectedCampaignLogMessage(private val processor: Any?, private val selected: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_8.8.1_ViewBuilder showNudge() : Selected campaign: $selected"
}
