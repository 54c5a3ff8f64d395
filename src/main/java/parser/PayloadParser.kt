package parser

import android.os.Bundle
import buttons.NotificationAction
import helpers.AddOnFeaturesDefaults
import notification.InboxConfig
import notification.NotificationPayload
import notification.NotificationText
import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkInstance

/**
 * Reads a push payload's keys into a [NotificationPayload]; [kind] says which caller made it.
 */
class PayloadParser(val sdkInstance: SdkInstance, val kind: Int) {

    /** A payload without gcm_notificationType or gcm_campaign_id throws IllegalStateException. */
    fun parse(bundle: Bundle): NotificationPayload {
        val type = bundle.getString("gcm_notificationType") ?: error("Missing mandatory key gcm_notificationType")
        val campaignId = bundle.getString("gcm_campaign_id") ?: error("Missing mandatory key gcm_campaign_id")
        val text = NotificationText(
            bundle.getString("gcm_title", ""),
            bundle.getString("gcm_alert", ""),
            bundle.getString("gcm_subtext", ""),
            0,
        )
        // inbox_expiry is in seconds; without it the campaign keeps 90 days.
        val expirySeconds = bundle.getString("inbox_expiry")?.toLong()
            ?: (System.currentTimeMillis() / 1000 + 7776000L)
        return NotificationPayload(
            type = type,
            campaignId = campaignId,
            text = text,
            imageUrl = bundle.getString("gcm_image_url"),
            channelId = bundle.getString("moe_channel_id", "moe_default_channel"),
            expiry = expirySeconds * 1000,
            actions = actions(bundle),
            addOnFeatures = addOnFeatures(bundle),
            bundle = bundle,
        )
    }

    /** The first three buttons of gcm_actions that have a title. */
    private fun actions(bundle: Bundle): List<NotificationAction> {
        val json = bundle.getString("gcm_actions") ?: return emptyList()
        val array = JSONArray(json)
        return (0 until minOf(array.length(), 3)).mapNotNull { index ->
            val button = array.getJSONObject(index)
            val title = button.optString("action_title")
            if (title.isBlank()) null else NotificationAction(title, button.optString("action_id"), null)
        }
    }

    private fun addOnFeatures(bundle: Bundle): InboxConfig {
        val features = bundle.getString("moeFeatures")
        if (features.isNullOrEmpty()) {
            return AddOnFeaturesDefaults.create(sdkInstance)
        }
        val root = JSONObject(features)
        val android = root.optJSONObject("android") ?: JSONObject()
        return InboxConfig(
            category = root.optString("msgTag", "general"),
            isIgnorable = root.optBoolean("ignoreInbox", false),
            isPushToInbox = root.optBoolean("pushToInbox", false),
            hasRichPush = root.has("richPush"),
            isPersistent = android.optBoolean("isPersistent", false),
            dismissOnClick = android.optBoolean("dismissOnClick", true),
            autoDismiss = android.optLong("autoDismiss", -1),
            showMultipleNotification = android.optBoolean(
                "showMultipleNotification",
                sdkInstance.initConfig.push.notification.isMultipleNotificationInDrawerEnabled,
            ),
            largeIcon = android.optString("largeIcon", ""),
            hasHtmlText = android.optBoolean("hasHtmlText", false),
        )
    }
}
