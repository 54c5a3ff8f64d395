package helpers

import android.content.Context
import android.os.Bundle
import app.attributes.EventProperties
import app.jobs.Job
import coreactions.TrackEventTask
import org.json.JSONArray
import sdk.SdkInstance

/** What the push module reads from a clicked notification's payload, and what it keeps of it. */
object NotificationUtils {

    /** The notification's actions: the JSON array under "moe_action". */
    @JvmStatic
    fun parseActionsTree(payload: Bundle): JSONArray = JSONArray(payload.getString("moe_action"))

    /**
     * The id a campaign's notification is routed and shown under: the campaign id itself (see
     * [NotificationProcessor], which tags the notification with it); blank when there is none.
     */
    @JvmStatic
    fun getRoutingId(campaignId: String?): String = campaignId?.trim().orEmpty()

    /** Keeps [templateId] as the last clicked notification's. */
    @JvmStatic
    fun saveTemplateId(context: Context, templateId: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("last_clicked_template_id", templateId)
            .apply()
    }

    /**
     * Tracks the user's response to the notification of [payload]: a click when [isClick], its
     * receipt otherwise, with the campaign id as the event's attribute.
     */
    @JvmStatic
    fun trackNotificationResponse(context: Context, sdkInstance: SdkInstance, payload: Bundle, isClick: Boolean) {
        val properties = EventProperties()
        properties.addAttribute(payload.getString("gcm_campaign_id", ""), "gcm_campaign_id")
        val eventName = if (isClick) "NOTIFICATION_CLICKED_MOE" else "NOTIFICATION_RECEIVED_MOE"
        // Only a click is the user's own activity.
        properties.isInteractive = isClick
        sdkInstance.taskHandler.submit(
            Job("TRACK_EVENT", false, TrackEventTask(sdkInstance, context, eventName, properties, 9))
        )
    }

    private const val PREFERENCES = "moe_push_notifications"
}
