package campaigndata

/** Identifies a campaign to the app's callbacks: its context as sent by the server, id and name. */
data class CampaignData(val campaignContext: Any?, val campaignId: String, val campaignName: String) {
    override fun toString(): String =
        "CampaignData(campaignId='$campaignId', campaignName='$campaignName', campaignContext=$campaignContext)"
}
