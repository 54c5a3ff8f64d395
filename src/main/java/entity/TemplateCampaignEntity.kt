package entity

/** A row of the template campaigns table; an id of -1 means the row is not stored yet. */
class TemplateCampaignEntity {
    var id: Long = -1L
    var campaignId: String? = null
    var payload: String? = null
    var expiry: Long = 0L
}
