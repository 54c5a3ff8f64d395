package analytics

/** Properties tracked with a campaign event, set value first and key second. */
class CampaignStateUpdater {
    val attributes: MutableMap<String, Any?> = LinkedHashMap()

    fun set(value: Any?, key: String): CampaignStateUpdater {
        attributes[key] = value
        return this
    }

    override fun toString(): String = "CampaignStateUpdater(attributes=$attributes)"
}
