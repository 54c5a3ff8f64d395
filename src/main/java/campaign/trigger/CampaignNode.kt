package campaign.trigger

/**
 * The primary node of a campaign's trigger path: the event that starts the path, and whether
 * it has been performed since the path was last reset.
 */
class CampaignNode(val eventName: String) {
    var hasNodeMatched: Boolean = false

    override fun toString(): String = "CampaignNode(eventName=$eventName, hasNodeMatched=$hasNodeMatched)"
}
