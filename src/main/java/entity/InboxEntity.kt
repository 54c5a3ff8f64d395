package entity

/**
 * An inbox message as stored: the message JSON, when it was received, when it expires
 * (milliseconds), its tag and its campaign id.
 */
class InboxEntity(
    val message: String,
    val receivedTime: Long,
    val expiry: Long,
    val tag: String,
    val campaignId: String,
)
