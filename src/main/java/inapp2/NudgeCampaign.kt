package inapp2

/** A nudge shown on an activity. */
data class NudgeCampaign(val campaignId: String)
