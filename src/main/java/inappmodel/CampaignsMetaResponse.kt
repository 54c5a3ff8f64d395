package inappmodel

/** Campaigns meta from the server: the sync interval in seconds, the campaigns and test campaigns. */
class CampaignsMetaResponse(val syncInterval: Long, val campaigns: List<Any?>, val testCampaigns: List<Any?>) {
    /** The payloads the server sent for the campaigns asked for, as the self-handled path reads them. */
    val selfHandledData: List<Any?>
        get() = campaigns

    override fun toString(): String =
        "CampaignsMetaResponse(syncInterval=$syncInterval, campaigns=${campaigns.size}, testCampaigns=${testCampaigns.size})"
}
