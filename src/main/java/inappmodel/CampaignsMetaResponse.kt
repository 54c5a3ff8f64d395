package inappmodel

/**
 * Campaigns meta from the server: the sync interval and the least delay between two in-apps
 * ([globalDelay]), in seconds, the campaigns and test campaigns, and the payloads sent with them.
 */
class CampaignsMetaResponse(
    val syncInterval: Long,
    val campaigns: List<Any?>,
    val testCampaigns: List<Any?>,
    val globalDelay: Long = 900L,
    val payloads: List<Any?> = emptyList(),
) {
    /** The payloads the server sent for the campaigns asked for, as the self-handled path reads them. */
    val selfHandledData: List<Any?>
        get() = payloads

    override fun toString(): String =
        "CampaignsMetaResponse(syncInterval=$syncInterval, campaigns=${campaigns.size}, testCampaigns=${testCampaigns.size})"
}
