package campaignpath

/** A campaign's trigger path: the events that complete it, the primary event first. */
data class CampaignPathInfo(val campaignId: String, val path: List<String>)
