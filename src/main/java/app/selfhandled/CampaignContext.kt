package app.selfhandled

/** The campaign's context as the server sent it, as key-value attributes. */
class CampaignContext(val attributes: Map<String, Any>) {
    override fun toString(): String = "CampaignContext(attributes=$attributes)"
}
