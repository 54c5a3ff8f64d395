package helpers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import app.push.messages.NotificationClickActivity
import org.json.JSONArray
import parser.PayloadParser
import records.PushJob
import sdk.SdkInstance
import java.net.URL

/**
 * Shows a push as a notification: the texts (as HTML when it says so), image, large icon, channel,
 * buttons and behaviour come from the payload's keys; a tap opens [NotificationClickActivity] with
 * the payload, a button's tap with the payload and that button's action as its `moe_action`. A
 * payload without a title or a message is not shown; an image that cannot be fetched is left out.
 */
object NotificationProcessor {
    private const val TAG = "PushBase_8.4.0_NotificationProcessor"

    /** The id a campaign's notification (tagged with its campaign id) has when it does not ask for several. */
    const val SINGLE_NOTIFICATION_ID = 1

    @JvmStatic
    fun processPush(context: Context, sdkInstance: SdkInstance, job: PushJob) {
        val payload = PayloadParser(sdkInstance, 0).parse(job.payload)
        sdkInstance.logger.log { "$TAG processPush() : campaign: ${payload.campaignId}" }
        if (payload.text.title.isBlank() || payload.text.message.isBlank()) {
            sdkInstance.logger.log(1) { "$TAG processPush() : Title or message is missing, not showing the notification" }
            return
        }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        if (manager.getNotificationChannel(payload.channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(payload.channelId, "General", NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        val features = payload.addOnFeatures
        val text = { value: String -> if (features.hasHtmlText) Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT) else value }
        val builder = Notification.Builder(context, payload.channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(text(payload.text.title))
            .setContentText(text(payload.text.message))
            .setAutoCancel(features.dismissOnClick)
            .setOngoing(features.isPersistent)
            .setExtras(payload.bundle)
        if (payload.text.summary.isNotBlank()) {
            builder.setSubText(text(payload.text.summary))
        }
        fetch(sdkInstance, payload.imageUrl)?.let { builder.setStyle(Notification.BigPictureStyle().bigPicture(it)) }
        fetch(sdkInstance, features.largeIcon)?.let { builder.setLargeIcon(it) }
        // autoDismiss is in seconds; -1 keeps the notification until it is dismissed.
        if (features.autoDismiss > 0) {
            builder.setTimeoutAfter(features.autoDismiss * 1000)
        }
        // Each posted notification's tap and buttons have their own request code, so each keeps its own extras.
        val tap = { code: String, extras: Bundle ->
            val click = Intent(context, NotificationClickActivity::class.java).putExtras(extras)
            PendingIntent.getActivity(context, code.hashCode(), click, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        payload.actions.forEachIndexed { index, button ->
            val extras = Bundle(payload.bundle).apply { putString("moe_action", JSONArray(listOfNotNull(button.action)).toString()) }
            builder.addAction(Notification.Action.Builder(null, button.title, tap("${payload.campaignId}:$index", extras)).build())
        }
        builder.setContentIntent(tap(payload.campaignId, payload.bundle))
        val id = if (features.showMultipleNotification) payload.campaignId.hashCode() else SINGLE_NOTIFICATION_ID
        manager.notify(payload.campaignId, id, builder.build())
        sdkInstance.logger.log { "$TAG processPush() : notification shown for ${sdkInstance.instanceMeta.instanceId}" }
    }

    /** The image at [url]; null when there is none or it cannot be fetched. */
    private fun fetch(sdkInstance: SdkInstance, url: String?): Bitmap? = try {
        if (url.isNullOrBlank()) null else URL(url).openStream().use(BitmapFactory::decodeStream)
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$TAG fetch() : image $url not fetched" }
        null
    }
}
