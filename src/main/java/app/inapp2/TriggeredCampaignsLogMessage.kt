package app.inapp2

/** Logs the campaigns an event triggered. */
class TriggeredCampaignsLogMessage(val manager: Any?, val campaigns: Map<*, *>, val kind: Int) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_TriggeredInAppHandler showTriggeredInApp() : triggered campaigns: ${campaigns.size}"
}
