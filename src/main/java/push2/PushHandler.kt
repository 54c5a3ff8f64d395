package push2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import helpers.NotificationProcessor
import records.PushJobBuilder
import sdk.SdkInstance

/**
 * Handles the pushes received for one SDK instance: each payload is shown as a notification by
 * [NotificationProcessor]. A payload it cannot read is logged and dropped.
 */
class PushHandler(val sdkInstance: SdkInstance) {

    fun handlePushPayload(context: Context, payload: Bundle) {
        try {
            sdkInstance.logger.log { "PushBase_8.4.0_PushHandler handlePushPayload() : Will process push payload." }
            // A push carrying an in-app campaign (a marketer's test campaign among them) goes to the
            // in-app module; without a notification type it has no notification to show.
            if (payload.containsKey("moe_inapp") || payload.containsKey("moe_inapp_cid")) {
                app.push.messages.PushHandler(sdkInstance, 0).handleInAppPush(context, payload)
                if (!payload.containsKey("gcm_notificationType")) return
            }
            val job = PushJobBuilder().apply {
                this.payload = payload
                this.sdkInstance = this@PushHandler.sdkInstance
            }.build()
            NotificationProcessor.processPush(context, sdkInstance, job)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushBase_8.4.0_PushHandler handlePushPayload() : " }
        }
    }

    /** The same, for a payload processed on the calling thread. */
    fun processPayload(context: Context, payload: Bundle) = handlePushPayload(context, payload)

    /**
     * The click of a notification without actions: its "gcm_webUrl" is opened when it has one,
     * the app's launch screen with the payload as extras otherwise.
     */
    fun handleDefaultAction(payload: Bundle, activity: Activity) {
        sdkInstance.logger.log { "PushBase_8.4.0_PushHandler handleDefaultAction() : " }
        val webUrl = payload.getString("gcm_webUrl")
        val intent = if (!webUrl.isNullOrBlank()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        } else {
            activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        }
        intent.putExtras(payload)
        activity.startActivity(intent)
    }
}
