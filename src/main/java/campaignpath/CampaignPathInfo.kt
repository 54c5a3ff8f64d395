package campaignpath

/**
 * A campaign's trigger path as evaluated: [path] starts with the primary event, and any one of
 * the events after it, performed later, completes the path. A path of the primary event alone
 * completes when that event is performed.
 */
data class CampaignPathInfo(val campaignId: String, val path: List<String>) {
    val primaryEvent: String
        get() = path.first()

    val secondaryEvents: Set<String>
        get() = path.drop(1).toSet()
}
