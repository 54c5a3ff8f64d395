package app.inapp.model

/**
 * One stored in-app campaign (a row of INAPP_V3): [id] is the row id, [showCount],
 * [lastShowTime] and [isClicked] its display state, [metaPayload] the campaign's JSON.
 */
class CampaignEntity(
    val id: Long,
    val campaignId: String,
    val campaignType: String,
    val status: String,
    val templateType: String,
    val showCount: Long,
    val lastShowTime: Long,
    val isClicked: Boolean,
    val priority: Long,
    val lastUpdatedTime: Long,
    val deletionTime: Long,
    val lastReceivedTime: Long,
    val metaPayload: String
)
