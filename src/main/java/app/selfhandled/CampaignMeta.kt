package app.selfhandled

/** Which campaign a self-handled callback is about. */
data class CampaignMeta(val campaignContext: Any?, val campaignId: String, val campaignName: String)
