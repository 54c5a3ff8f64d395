package notification

import android.os.Bundle
import buttons.NotificationAction

/** A push campaign as the notification shows it, built from the push's [bundle]. */
data class NotificationPayload(
    val type: String,
    val campaignId: String,
    val text: NotificationText,
    val imageUrl: String?,
    val channelId: String,
    val expiry: Long,
    val actions: List<NotificationAction>,
    val addOnFeatures: InboxConfig,
    val bundle: Bundle,
) {
    val extras: Bundle
        get() = bundle

    /** [addOnFeatures], under the name the click handler's log line reads it by. */
    val data: InboxConfig
        get() = addOnFeatures

    val info: PayloadInfo
        get() = PayloadInfo(bundle.getString("moe_campaign_name", ""))

    /** When the push was received, in milliseconds. */
    val createdAt: Long
        get() = bundle.getLong("MOE_MSG_RECEIVED_TIME")
}
