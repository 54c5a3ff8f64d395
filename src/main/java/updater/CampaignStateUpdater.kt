package updater

/** Records that a campaign was shown or clicked in the instance's campaign state. */
class CampaignStateUpdater(val campaignId: String) {
    /** The state updates being written, as the text the update log prints. */
    var state: Any? = null
}
