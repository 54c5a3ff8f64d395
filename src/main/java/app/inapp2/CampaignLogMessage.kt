package app.inapp2

/** Logs the campaign selected to show. */
class CampaignLogMessage(val manager: Any?, val campaign: Any?, val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : selected campaign: $campaign"
}
