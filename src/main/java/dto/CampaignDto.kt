package dto

/** A push campaign as stored: its id, name, when it was received and created, and its payload JSON. */
data class CampaignDto(
    val campaignId: String,
    val name: String,
    val receivedTime: Long,
    val createdAt: Long,
    val payload: String,
)
